/*
 * Wires the user-centre tab's rows to their screens and keeps the unread-message dot in sync with
 * NewMsgTaskManager. The fragment registers as a listener when its view is created and unregisters
 * when the view is destroyed. The driver's name and service phone are refreshed from
 * UserInfoManager each time the tab becomes visible.
 */
package com.evrario.havitms.usercenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrario.havitms.NavigationKt
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseFragment
import com.evrario.havitms.manager.NewMsgTaskManager
import com.evrario.havitms.manager.UserInfoManager
import com.evrario.havitms.passport.LoginManager
import com.solrodor.passui.PassUiLauncher

/**
 * The user-centre tab: the driver and the service phone, history, schedule, messages (with the
 * unread dot), change of mobile number, settings and logout.
 */
class UserCenterFragment : BaseFragment(), NewMsgTaskManager.MsgNoticeUpdateListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_center, container, false)

    /**
     * Registering here and calling onMsgNoticeUpdate with the current flag shows the dot correctly
     * before any update arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvHistory).setOnClickListener { NavigationKt.navigateToHistory(hostActivity) }
        view.findViewById<View>(R.id.tvWorkSchedule).setOnClickListener { NavigationKt.navigateToWorkSchedule(hostActivity) }
        // The notice is cleared before opening the list, so the dot is already hidden on return.
        view.findViewById<View>(R.id.rlMessage).setOnClickListener {
            NewMsgTaskManager.clearNotice()
            NavigationKt.navigateToMessageList(hostActivity)
        }
        view.findViewById<View>(R.id.tvModifyMobile).setOnClickListener { PassUiLauncher.openModifyMobileNum() }
        view.findViewById<View>(R.id.tvSetting).setOnClickListener { NavigationKt.navigateToSetting(hostActivity) }
        view.findViewById<View>(R.id.tvLogout).setOnClickListener { LoginManager.getInstance().logout() }
        NewMsgTaskManager.addListener(this)
        onMsgNoticeUpdate(NewMsgTaskManager.hasNewMsg)
    }

    /**
     * Unregistering here pairs with onViewCreated, so a recreated view doesn't leave a second
     * registration behind.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        NewMsgTaskManager.removeListener(this)
    }

    /**
     * Returns early when there is no view yet. A missing phone shows only the label.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        val root = view ?: return
        val userInfo = UserInfoManager.getInstance()
        root.findViewById<TextView>(R.id.tvDriverName).text = userInfo.name
        root.findViewById<TextView>(R.id.tvServicePhone).text = "客服电话：" + (userInfo.servicePhone ?: "")
    }

    /**
     * Uses safe calls, so an update arriving while the view is absent does nothing.
     */
    override fun onMsgNoticeUpdate(hasNewMsg: Boolean) {
        view?.findViewById<View>(R.id.viewMessageNotice)?.visibility = if (hasNewMsg) View.VISIBLE else View.GONE
    }
}
