/*
 * Five empty TaskToFrontActivity subclasses; only the number ties each to its container's task, as
 * JobsTest checks for 0 to 4.
 */
package com.tencent.mm.plugin.appbrand.utils

// Each shares the task of the container of its number (taskAffinity in the manifest).
class TaskToFrontActivity0 : TaskToFrontActivity()
class TaskToFrontActivity1 : TaskToFrontActivity()
class TaskToFrontActivity2 : TaskToFrontActivity()
class TaskToFrontActivity3 : TaskToFrontActivity()
class TaskToFrontActivity4 : TaskToFrontActivity()
