/*
 * Screen that lists the clock-in records of one training and sends a clock-in with the device
 * location when a record is tapped. bindView wires the Epoxy controller to the list and asks
 * ClockInPresenter for the records of clockId, which come back through showClockList. A tap runs
 * clickPosition, a fine-location permission request and address(), then updatePunchCard. The
 * success callback showUpdatePunch reloads the same records.
 */
package com.android.xinlijiankang.model.train.clockin

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.data.reponse.ClockInBean
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_clock_in.*
import java.io.IOException

/**
 * 打卡：一次培训的上课、下课打卡记录，点击一条即以当前位置打卡
 */
@Route(path = ClockInActivity.ROUTE_PATH)
class ClockInActivity : BaseKtMvpActivity<ClockInContract.View, ClockInPresenter>(), ClockInContract.View,
    View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/clock/clockIn/ClockInActivity"
    }

    // Filled from the "clock_id" (training id) and "period_no" extras by the injector.
    @Autowired(name = "clock_id")
    @JvmField
    var clockId: String? = null

    /**
     * Used only in the period label; if the extra is missing, the label shows the text null.
     */
    @Autowired(name = "period_no")
    @JvmField
    var periodNo: String? = null

    private var clockInController: ClockInController? = null

    override fun getContentViewLayout(): Int = R.layout.activity_clock_in

    override fun createPresenter(): ClockInPresenter = ClockInPresenter()

    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "打卡"
        ivBack.setOnClickListener(this)
        tvClockInPeriod.text = "培训期次：$periodNo"
        recyclerview.layoutManager = LinearLayoutManager(this)
        clockInController = ClockInController(this)
        recyclerview.setController(clockInController!!)
        // A missing clockId is sent as an empty string; the request is still made.
        presenter.getDetail(clockId ?: "")
    }

    override fun showClockList(clockList: List<ClockInBean>) {
        clockInController?.appendList(clockList, true, false)
    }

    /**
     * The server has taken the clock-in: reload the records to show their new status.
     */
    override fun showUpdatePunch(id: String) {
        presenter.getDetail(clockId ?: "")
    }

    override fun clickPosition(position: Int) {
        // position must index the controller's current list. The non-null cast throws if the
        // controller or its list is absent.
        val clockInBean = clockInController?.getList<ClockInBean>()?.get(position) as ClockInBean
        // The punch is sent either way: a granted permission sends address(), a denied one sends
        // an empty address.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(ErrorSubscriber.log { granted ->
                presenter.updatePunchCard(if (granted) address() else "", clockInBean.id ?: "")
            })
    }

    /**
     * The address of the latest known position (its coordinates when geocoding finds none), or ""
     * without a position.
     */
    @SuppressLint("MissingPermission")
    private fun address(): String {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Collects the last fix from each enabled provider and keeps the newest. For example, a
        // fix stamped 1000 loses to one stamped 2000.
        val location = locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return ""
        val address = try {
            Geocoder(this).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        }
        // For example, when geocoding fails, latitude 31.2 and longitude 121.5 produce
        // "31.2,121.5".
        return address?.getAddressLine(0) ?: "${location.latitude},${location.longitude}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }
}
