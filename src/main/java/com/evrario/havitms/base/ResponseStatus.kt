/*
 * Sealed states a request can report: started, finished, or a success or failure that carries a
 * model of any type.
 */
package com.evrario.havitms.base;

sealed class ResponseStatus {
    class OnStart : ResponseStatus()
    class OnFinish : ResponseStatus()
    class ResultSuccess<out T>(val model: T): ResponseStatus()
    class ResultFailure<out T>(val model: T): ResponseStatus()
}
