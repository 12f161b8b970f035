/*
 * Runs a camera and microphone check screen. It wires an RTC event handler, gets a ZEGO-backed
 * RtcManager, reads a token and room ID from the launching intent, and once the permission step
 * reports back, turns on the camera and joins that room as the stored account. The handler object
 * is built first and kept in a field so initRtcSDK can register it. Its callbacks update the
 * preview views or show an error dialog. Lifecycle methods pass pause and resume to the manager,
 * and onDestroy tears the session down and unregisters the handler.
 */
package app.taltavan.ui.misc

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.taltavan.R
import app.taltavan.common.utils.ZEGOSDKConstants
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.ActivityDeviceTestingBinding
import app.taltavan.rtc.RtcManagerFactory
import app.taltavan.rtc.components.LocalRtcVideoView
import app.taltavan.ui.login.LoginActivity
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.model.rtc.UserJoin
import app.module.common.model.rtc.ZegoRemoteUserJoin
import app.module.common.rtcmanager.RtcManager
import app.module.common.rtcmanager.handlers.RtcEventHandler
import app.module.common.utils.RemoteDeviceState
import app.module.common.utils.RtcLivestreamPlayerState
import app.module.common.utils.RtcRoomStateChangedReason
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.cyvalin.zegosdk.ZegoSdkManager
import timber.log.Timber

class DeviceTestingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeviceTestingBinding

    /**
     * Created in listenRtcEventHandler, handed to the manager in initRtcSDK, and removed from the
     * manager again in onDestroy.
     */
    private var rtcEventHandler: RtcEventHandler? = null
    /**
     * Either the factory's existing ZEGO instance or a new one; nullable, so every call on it goes
     * through ?.
     */
    private var rtcManager: RtcManager? = null

    private var mLocalPreview: LocalRtcVideoView? = null

    /**
     * Filled from the "token" intent extra; orEmpty turns a missing extra into an empty string,
     * which the check below treats the same as a blank one.
     */
    private var mToken = ""
    private var mRoomId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceTestingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before initRtcSDK, which passes rtcEventHandler to setEventHandler; in the
        // other order the manager would be given null.
        listenRtcEventHandler()
        initRtcSDK()

        mLocalPreview = binding.previewLayout
        intent?.let {
            mToken = it.getStringExtra("token").orEmpty()
            mRoomId = it.getStringExtra("roomId").orEmpty()
        }

        if(mToken.isEmpty() || mRoomId.isEmpty()) {
            finish()
        }

        // Read once here and captured by the permission callback for both the stream name and the
        // RTC user ID.
        val accountID = SharedPref.getString(this, "ACCOUNT_ID")
        // The callback is invoked either at once, when both permissions are already held, or after
        // the PermissionX flow finishes.
        requestPermissionIfNeeded(
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) { _, _, _ ->


            rtcManager?.enableCamera(true)

            // For account ID "42" this gives "streamer_name_42", which becomes the user name in
            // the room details.
            val streamName = "streamer_name_" + accountID

            // The beauty service is attached to the face-unity view and the preview's GL surface
            // only when LoginActivity.isVitok is set, and always before the room is joined.
            if (LoginActivity.isVitok) {
                rtcManager?.initBeautyService(binding.faceUnityView, binding.previewLayout.glSurfaceView)

            }

            val rtcRoomDetails = RtcRoomDetails(
                roomID = mRoomId,
                token = mToken,
                userId = accountID.toString(),
                userName = streamName
            )

            rtcManager?.joinRtcRoom(rtcRoomDetails)
        }

        binding.close.setOnClickListener {
            finish()
        }

    }

    private fun listenRtcEventHandler() {
        rtcEventHandler = object : RtcEventHandler() {

            // Shows the face-unity view and binds the preview layout to the joined user, using the
            // SDK name that the event reports.
            override fun onUserJoined(userId: String, sdkName: String) {
                binding.faceUnityView.isVisible = true
                binding.previewLayout.setUserID(userId, false, sdkName)
            }

            override fun onUserLeft(userId: String) {
            }

            override fun onConnectionStateChanged(reason: RtcRoomStateChangedReason) {
            }


            override fun onLiveStreamPlayerStateUpdate(
                streamId: String?,
                state: RtcLivestreamPlayerState
            ) {
                Timber.d("HANDLERS: on live stream player state update called")
            }

            // The dialog message appends the SDK details; for example, code 1002 with message
            // "timeout" ends in " Code: 1002, message: timeout". The dismiss lambda does nothing.
            override fun onError(errorCode: Int, errorMessage: String) {

                DialogHelper.showReasonDialog(this@DeviceTestingActivity, getString(R.string.video_call_failed),
                    getString(R.string.video_failed_message) + " Code: $errorCode, message: $errorMessage") {}


            }

            override fun onRemoteCameraStateUpdated(streamID: String, state: RemoteDeviceState) {
            }

            override fun onRemoteMicStateUpdated(userId: String, state: String) {
            }

            override fun onRemoteUserJoin(userJoin: UserJoin) {
                when (userJoin) {
                    is ZegoRemoteUserJoin -> {

                    }
                }
            }

        }
    }


    private fun initRtcSDK() {
        // Reuses the factory's current instance only when it is a ZegoSdkManager; an absent
        // instance, or one of any other type, is replaced by a new manager created for "ZEGO".
        rtcManager =
            if (RtcManagerFactory.getCurrentRtcInstance() != null &&
                RtcManagerFactory.getCurrentRtcInstance() is ZegoSdkManager) {
                RtcManagerFactory.getCurrentRtcInstance()
            } else {
                RtcManagerFactory.createManager(sdkName = "ZEGO")
            }

        rtcManager?.setEventHandler(rtcEventHandler)

        // Initialises with the app ID and sign from ZEGOSDKConstants; the completion lambda is
        // empty, so nothing here waits on it.
        rtcManager?.initSDK(
            application = application,
            appID = ZEGOSDKConstants.appID,
            appSign = ZEGOSDKConstants.appSign,
            signalingPluginChatRoomId = "app.k4m3t"
        ) {

        }
    }


    /**
     * Reports through requestCallback with the same (allGranted, granted, denied) arguments on
     * both paths, so callers cannot tell whether a system prompt was shown.
     */
    private fun requestPermissionIfNeeded(permissions: List<String>, requestCallback: RequestCallback?) {
        //返回true如果已经全部允许，就不请求了
        var isGranted = true
        // Stops at the first permission not yet granted; one missing permission is enough to send
        // the whole list through PermissionX.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                isGranted = false
                break
            }
        }
        if (isGranted) {
            // On this path every requested permission counts as granted, and the denied list is
            // empty.
            requestCallback?.onResult(true, permissions, ArrayList<String>())
            return
        }
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                val message: String = if (permissions.size == 1) {
                    // Only one permission was requested, so the denied list names it; a permission
                    // other than camera or mic gives an empty message.
                    when {
                        deniedList.contains(Manifest.permission.CAMERA) -> {
                            getString(R.string.permission_explain_camera)
                        }
                        deniedList.contains(Manifest.permission.RECORD_AUDIO) -> {
                            getString(R.string.permission_explain_mic)
                        }
                        else -> ""
                    }
                } else {
                    // Several permissions were requested. Exactly one denied picks that
                    // permission's text; otherwise the combined text is used. For example, CAMERA
                    // and RECORD_AUDIO both denied give permission_explain_camera_mic.
                    when (deniedList.size) {
                        1 -> {
                            when {
                                deniedList.contains(Manifest.permission.CAMERA) -> {
                                    getString(R.string.permission_explain_camera)
                                }
                                deniedList.contains(Manifest.permission.RECORD_AUDIO) -> {
                                    getString(R.string.permission_explain_mic)
                                }
                                else -> ""
                            }
                        }
                        else -> getString(R.string.permission_explain_camera_mic)
                    }
                }
                // Asks again for the denied permissions, showing the chosen reason and an OK
                // button.
                scope.showRequestReasonDialog(deniedList, message, getString(R.string.ok))
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                val message: String = if (permissions.size == 1) {
                    when {
                        deniedList.contains(Manifest.permission.CAMERA) -> {
                            getString(R.string.settings_camera)
                        }
                        deniedList.contains(Manifest.permission.RECORD_AUDIO) -> {
                            getString(R.string.settings_mic)
                        }
                        else -> ""
                    }
                } else {
                    // Uses the same selection as the reason branch, but with the settings strings.
                    when (deniedList.size) {
                        1 -> {
                            when {
                                deniedList.contains(Manifest.permission.CAMERA) -> {
                                    getString(R.string.settings_camera)
                                }
                                deniedList.contains(Manifest.permission.RECORD_AUDIO) -> {
                                    getString(R.string.settings_mic)
                                }
                                else -> ""
                            }
                        }
                        else -> getString(R.string.settings_camera_mic)
                    }
                }
                // PermissionX calls this for permissions the user denied with "don't ask again";
                // the button label comes from R.string.settings.
                scope.showForwardToSettingsDialog(deniedList, message, getString(R.string.settings))
            }
            .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                requestCallback?.onResult(
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Teardown order: disconnect the user, release the preview view, stop the local preview,
        // leave the room, then unregister the handler.
        rtcManager?.disconnectUser(true)
        binding.previewLayout.onDestroy()
        rtcManager?.stopLocalPreview()
        rtcManager?.leaveRtcRoom(null)
        // Drops the manager's reference to the handler, whose callbacks capture this activity and
        // its binding.
        rtcManager?.setEventHandler(null)
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume go straight to the manager, keeping it in step with the activity
        // lifecycle.
        rtcManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        rtcManager?.onResume()
    }

}
