package com.evrario.lib.multithreading.task;


public interface TaskParams {
}
