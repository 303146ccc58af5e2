// Stand-in for Firebase's StorageTask: the Task an upload or download hands back. The transfer is already done
// when it is returned; every Task method delegates to a finished play-services Task, so listeners run on the
// main looper as usual.
package com.google.firebase.storage;

import android.app.Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public abstract class StorageTask<TResult> extends Task<TResult> {
    private final Task<TResult> task;

    StorageTask(Task<TResult> task) { this.task = task; }

    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    /**
     * The transfer has finished before this task exists, so there is nothing left to cancel,
     * unlike Firebase Storage, whose running transfers can be cancelled.
     */
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public TResult getResult() { return task.getResult(); }
    @Override public <X extends Throwable> TResult getResult(Class<X> type) throws X { return task.getResult(type); }
    @Override public Exception getException() { return task.getException(); }

    @Override public StorageTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(l); return this; }
    @Override public StorageTask<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(a, l); return this; }
    @Override public StorageTask<TResult> addOnSuccessListener(Executor e, OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(e, l); return this; }
    @Override public StorageTask<TResult> addOnFailureListener(OnFailureListener l) { task.addOnFailureListener(l); return this; }
    @Override public StorageTask<TResult> addOnFailureListener(Activity a, OnFailureListener l) { task.addOnFailureListener(a, l); return this; }
    @Override public StorageTask<TResult> addOnFailureListener(Executor e, OnFailureListener l) { task.addOnFailureListener(e, l); return this; }
    @Override public StorageTask<TResult> addOnCompleteListener(OnCompleteListener<TResult> l) { task.addOnCompleteListener(l); return this; }
    @Override public StorageTask<TResult> addOnCompleteListener(Activity a, OnCompleteListener<TResult> l) { task.addOnCompleteListener(a, l); return this; }
    @Override public StorageTask<TResult> addOnCompleteListener(Executor e, OnCompleteListener<TResult> l) { task.addOnCompleteListener(e, l); return this; }
    @Override public StorageTask<TResult> addOnCanceledListener(OnCanceledListener l) { task.addOnCanceledListener(l); return this; }
    @Override public StorageTask<TResult> addOnCanceledListener(Activity a, OnCanceledListener l) { task.addOnCanceledListener(a, l); return this; }
    @Override public StorageTask<TResult> addOnCanceledListener(Executor e, OnCanceledListener l) { task.addOnCanceledListener(e, l); return this; }

    @Override public <R> Task<R> continueWith(Continuation<TResult, R> c) { return task.continueWith(c); }
    @Override public <R> Task<R> continueWith(Executor e, Continuation<TResult, R> c) { return task.continueWith(e, c); }
    @Override public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> c) { return task.continueWithTask(c); }
    @Override public <R> Task<R> continueWithTask(Executor e, Continuation<TResult, Task<R>> c) { return task.continueWithTask(e, c); }
    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> c) { return task.onSuccessTask(c); }
    @Override public <R> Task<R> onSuccessTask(Executor e, SuccessContinuation<TResult, R> c) { return task.onSuccessTask(e, c); }
}
