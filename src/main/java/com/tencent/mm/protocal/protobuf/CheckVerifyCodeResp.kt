/*
 * A code request's reply; VerifyCodeSuccessTask reads status 0 as success.
 */
package com.tencent.mm.protocal.protobuf

class CheckVerifyCodeResp(val status: Int)
