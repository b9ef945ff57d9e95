/*
 * The ends of a list that may load more; BOTH allows either.
 */
package com.tencent.wework.common.list

enum class LoadMoreDirection { TOP, BOTTOM, BOTH }
