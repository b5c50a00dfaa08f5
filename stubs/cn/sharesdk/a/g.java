// Stand-in for OnekeyShare's ShareContentCustomizeCallback (obfuscated cn.sharesdk.a.g): edits a share before it is sent.
package cn.sharesdk.a;

import cn.sharesdk.framework.Platform;

public interface g {
    void a(Platform platform, Platform.ShareParams paramsToShare);
}
