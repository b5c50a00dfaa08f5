// Stand-in for OnekeyShare's ShareContentCustomizeCallback: edits a share before it is sent.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
