/*
 * Four states, each with a shared INSTANCE; the private constructor lets only the nested classes
 * extend TaskStatus, so any status is one of these four and can be told apart with instanceof.
 */
package com.evrario.network.task;

/**
 * Where a request stands: Idle, then Running, then Success or Failed.
 */
public abstract class TaskStatus {
    private TaskStatus() {
    }

    public static final class Idle extends TaskStatus {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Running extends TaskStatus {
        public static final Running INSTANCE = new Running();
    }

    public static final class Success extends TaskStatus {
        public static final Success INSTANCE = new Success();
    }

    public static final class Failed extends TaskStatus {
        public static final Failed INSTANCE = new Failed();
    }
}
