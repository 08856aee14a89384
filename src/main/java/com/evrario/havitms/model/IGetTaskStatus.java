package com.evrario.havitms.model;


public interface IGetTaskStatus {
    TaskStatus getTaskStatus();
}
