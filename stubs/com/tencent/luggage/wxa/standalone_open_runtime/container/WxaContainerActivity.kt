// Stand-in for the mini-program runtime's container activities (not rebuilt): they show nothing.
package com.tencent.luggage.wxa.standalone_open_runtime.container

import android.app.Activity

class WxaContainerActivity0 : Activity()
class WxaContainerActivity1 : Activity()
class WxaContainerActivity2 : Activity()
class WxaContainerActivity3 : Activity()
class WxaContainerActivity4 : Activity()
