/*
 * Relays agency lists from senders to subscribers through one shared PublishSubject, so
 * subscribers get only lists sent after they subscribe.
 */
package com.dalbetro.fourguest2.utilities

import com.dalbetro.fourguest2.models.Agency
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object AgenciesBus {
    private val publisher = PublishSubject.create<List<Agency>>()

    fun send(event: List<Agency>) {
        publisher.onNext(event)
    }

    fun listen(): Observable<List<Agency>> = publisher
}
