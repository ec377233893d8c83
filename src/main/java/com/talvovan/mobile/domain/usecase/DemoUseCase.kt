/*
 * Example use case whose executeUseCase is empty, so running it emits no ResponseValue; both value
 * classes are inner and need a DemoUseCase instance.
 */
package com.talvovan.mobile.domain.usecase

import com.talvovan.mobile.arch.domain.usecase.UseCase

/**
 * 示例
 */
class DemoUseCase : UseCase<DemoUseCase.RequestValues, DemoUseCase.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
    }


    inner class RequestValues : UseCase.RequestValues

    inner class ResponseValue(val dataResult: String)


}
