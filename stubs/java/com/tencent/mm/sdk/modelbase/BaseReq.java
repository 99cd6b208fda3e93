// Stand-in for the old WeChat SDK's BaseReq (not served by any registry here): the type of the
// requests that IWXAPI.sendReq takes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
