package com.talvovan.mobile.arch.domain.usecase

/**
 * A unit of domain work that takes [Q] and produces [P].
 */
abstract class UseCase<Q : UseCase.RequestValues, P> {

    protected abstract fun executeUseCase(requestValues: Q?)

    /**
     * Data passed to a request.
     */
    interface RequestValues
}
