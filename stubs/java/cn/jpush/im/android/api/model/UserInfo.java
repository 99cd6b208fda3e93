// Stand-in for the JMessage IM SDK's UserInfo (not served by any registry here): only the members this
// app calls. A snapshot of a user as the logged-in user sees it; the avatar is a local file path.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

public class UserInfo {
    public enum Field {
        nickname
    }

    private final String userName;
    private String nickname;
    private final String avatar;
    private final int noDisturb;

    UserInfo(String userName, String nickname, String avatar, int noDisturb) {
        this.userName = userName;
        this.nickname = nickname;
        this.avatar = avatar;
        this.noDisturb = noDisturb;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    /** Takes effect through JMessageClient.updateMyInfo(Field.nickname, this, callback). */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The avatar's file path, or "" when the user has none. */
    public String getAvatar() {
        return avatar;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        ImStore.avatarBitmap(avatar, callback);
    }

    /** 1 when the logged-in user has muted this user, else 0. */
    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        ImStore.setNoDisturb(userName, noDisturb == 1, callback);
    }
}
