@file:JvmName("LoadInfoFormatKt")

package com.evrario.havitms.home.currenttask

/** the load figures with their units; an empty figure shows "-" */
fun formatBoxNum(boxNum: String?): CharSequence = withUnit(boxNum, "箱")

fun formatVolume(volume: String?): CharSequence = withUnit(volume, "m³")

fun formatWeight(weight: String?): CharSequence = withUnit(weight, "kg")

private fun withUnit(value: String?, unit: String): CharSequence = if (value.isNullOrEmpty()) "-" else value + unit
