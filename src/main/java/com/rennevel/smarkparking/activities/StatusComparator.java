/*
 * Comparator for VisitManage entries that VisitManageListener uses to sort each fetched page;
 * compareStatus returns 1, 0 or -1 from the two status values.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.VisitInfoUtil.VisitManage;

import java.util.Comparator;

// orders entries by status, highest first
class StatusComparator implements Comparator {

    final VisitManageListener outer;

    StatusComparator(VisitManageListener outer) {
        this.outer = outer;
    }

    public int compareStatus(VisitManage account1, VisitManage account2) {
        int status1 = account1.status;
        int status2 = account2.status;
        // Example: statuses 0, 1, -1 sort to 1, 0, -1, because a larger second status puts the
        // second entry first.
        if (status2 > status1) {
            return 1;
        } else if (status2 == status1) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object object1, Object object2) {
        VisitManage account1 = (VisitManage) object1;
        VisitManage account2 = (VisitManage) object2;
        return compareStatus(account1, account2);
    }
}
