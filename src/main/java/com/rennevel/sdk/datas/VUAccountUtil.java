/*
 * Holds the signed-in user's account data in one process-wide instance. getDefault creates it
 * lazily under the class lock, and destroyDefault drops it, so the next getDefault starts over
 * with account null and an empty accounts list.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class VUAccountUtil {

    private VUAccount account;
    private List<VUAccount> accounts = new ArrayList<VUAccount>();

    private static VUAccountUtil mSelf;

    public synchronized static VUAccountUtil getDefault() {
        if (mSelf == null) {
            mSelf = new VUAccountUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    public VUAccount getAccount() {
        return account;
    }

    public void setAccount(VUAccount account) {
        this.account = account;
    }

    /**
     * Returns the live list, not a copy, so caller changes show up here; setAccounts may replace
     * it with any list, null included.
     */
    public List<VUAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<VUAccount> accounts) {
        this.accounts = accounts;
    }

    public static class VUAccount {

        public int btime;
        public String expdate;
        public String id;
        public String issdate;
        public String mcardid;
        public String mcardmodid;
        public PrivilegesUtil.Priv priv;
        public String privid;
        public String privmodid;
        public String privmodname;
        public String type;
        public String uid;
        public int bmoney;	//账户余额
    }

}
