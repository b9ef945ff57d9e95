package com.tencent.mm.protocal.protobuf

/** The verify-code answer: status 0 is success, another the server's refusal. */
class CheckVerifyCodeResp(val status: Int)
