/*
 * The result of a uatu2 request as one of two cases: Success carries the parsed response, Failure
 * an error code and message. The private constructor lets only these nested classes extend it, so
 * a caller handles a status by checking which case it is.
 */
package com.evrario.uatu2.network.task;

/**
 * Outcome of a uatu2 request: the answer, or a code with its message.
 */
public abstract class SealedResponseStatus<T> {
    private SealedResponseStatus() {
    }

    public static final class Success<T> extends SealedResponseStatus<T> {
        private final T response;

        public Success(T response) {
            this.response = response;
        }

        public T getResponse() {
            return response;
        }
    }

    public static final class Failure<T> extends SealedResponseStatus<T> {
        private final int code;
        private final String message;

        public Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
