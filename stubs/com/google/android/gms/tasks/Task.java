// Stand-in for Google Play services' Task (see GoogleSignIn): a task that has already completed.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
