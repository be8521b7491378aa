/*
 * Abstract base activity that initializes Settings from the raw context, attaches a context
 * wrapped by ContextHelper, then delegates content setup to subclasses. It also owns a lazily
 * created CompositeDisposable that onDestroy acts on before super, and it ends the whole task on
 * low memory.
 */
package com.ixbezo.compasspro.core

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity2(layoutId: Int) : AppCompatActivity(layoutId) {

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun attachBaseContext(newBase: Context) {
        Settings.initialize(context = newBase)
        super.attachBaseContext(ContextHelper.wrap(newBase))
    }

    protected abstract fun setupContent(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the layout passed to the constructor is already inflated
        // when subclasses look up views.
        setupContent(savedInstanceState)
    }

    override fun onDestroy() {
        //Clear disposable
        compositeDisposable.d()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Finishes the activity and also removes its task from the recents list.
        finishAndRemoveTask()
    }
}
