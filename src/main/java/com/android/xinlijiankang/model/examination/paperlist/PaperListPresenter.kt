/*
 * Loads an examination's paper list, then the question list of its first paper, and submits
 * answers, reporting results to the PaperListContract.View. Each request is composed with
 * bindToLifecycle and PaiRxScheduler.netToMain before subscribing. The loader shown by
 * getPapgerList stays up across the chained question request and is hidden at whichever step ends
 * the chain, whether by success, no paper or error. Submitting shows its own loader and hides it
 * on success or error.
 */
package com.android.xinlijiankang.model.examination.paperlist

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.AnswerItem

class PaperListPresenter : BaseKtPresenter<PaperListContract.View>(), PaperListContract.Presenter {

    /**
     * The Apis instance is fetched from ApiHelper on first use, not at construction.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun getPapgerList(examinationId: String) {
        view {
            // On success with a paper this loader is hidden only by getQuestionList, because the
            // question request follows straight on.
            showLoading("加载中",true)
        }
        val baseParams = getBaseParams()
        baseParams["examinationId"] = examinationId
        apis.getExamPaperPageList(baseParams)
            .compose(this.bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({ t ->
                view {
                    // Only the first examination's paperId is used. When there is none, no question
                    // request is made and the loader is hidden here.
                    val paperId=t?.data?.firstOrNull()?.paperId
                    paperId?.let { getQuestionList(it) } ?: hideLoading()
                }
            }, {
                view { hideLoading() }
            })
            )
    }

    /**
     * Shows no loader of its own, so when called directly it only hides whatever loader is already
     * showing.
     */
    override fun getQuestionList(paperId: String) {
        val baseParams = getBaseParams()
        baseParams["paperId"] = paperId
        apis.getQuestionList(baseParams)
            .compose(this.bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({ t ->
                view {
                    // The paperId is handed to the view together with the returned questions.
                    showQuestionList(paperId, t.data)
                    hideLoading()
                }
            }, {
                view { hideLoading() }
            })
            )
    }

    override fun submitStudentAnswer(
        examinationId: String,
        paperId: String,
        answerListBean: List<AnswerItem>
    ) {
        view { showLoading("加载中",true) }
        val baseParams = getBaseParams()
        baseParams["examinationId"] = examinationId
        baseParams["paperId"] = paperId
        // The answers go into the body built by getRequestBody as an array, not as a Kotlin List.
        baseParams["studentAnswerList"] = answerListBean?.toTypedArray()
        apis.submitStudentAnswer(getRequestBody(baseParams))
            .compose(this.bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log( { t ->

                view {
                    // The response data is passed to showFraction before the loader is hidden.
                    showFraction(t.data)
                    hideLoading()
                }
            }, {
               view{hideLoading()}
            })
            )
    }

}
