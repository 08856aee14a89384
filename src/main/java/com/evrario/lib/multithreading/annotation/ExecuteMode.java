package com.evrario.lib.multithreading.annotation;

/**
 * How a task class runs beside its running instances: SingleInstance cancels them first.
 */
public enum ExecuteMode {
    Normal,
    SingleInstance
}
