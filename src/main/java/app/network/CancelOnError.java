package app.network;

import kotlin.Unit;

import k4.l_2;

import S4.j_2;

public final class CancelOnError implements l_2 {
    public final j_2 job;

    public CancelOnError(j_2 job) {
        this.job = job;
    }

    @Override
    public final Object k(Object obj) {
        // The argument is ignored; every call forwards to job.d() and returns Unit.
        this.job.d();
        return Unit.INSTANCE;
    }
}
