/*
 * Screen that opens and tunes a floating overlay window with left and right images. The toolbar
 * and two buttons go back, request permissions or open the overlay, three seek bars pass changes
 * to listener objects bound to this activity, and two image pickers put chosen pictures into the
 * overlay. showFloatWindow must run first, because the image loaders find the overlay by its tag
 * and do nothing without it. Opening the overlay also registers a broadcast receiver whose events
 * reach a helper bound to this activity, and onDestroy unregisters it. Text values come from
 * stringDecrypt in the companion object.
 */
package com.dradadex.app.activity.tools

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import com.dradadex.app.activity.tools.SimulateLiuHaiPingResultCallback
import com.bumptech.glide.StorageUtils
import com.bumptech.glide.CommonUtils
import com.lzf.easyfloat.data.FloatConfig
import com.dradadex.sdlypro.R
import com.dradadex.xk.base.BaseActivity
import com.dradadex.xk.databinding.ActivitySimulateLiuhaiPingBinding
import com.dradadex.xk.music.notification.TaggedHolder
import com.dradadex.app.activity.tools.SimulateLiuHaiPingHelper
import com.dradadex.app.activity.tools.CardWidthSeekListener
import com.dradadex.app.activity.tools.LiuHaiPingSeekBarListener
import floatenums.FloatShowPattern
import floatenums.FloatSidePattern
import floatpermission.OverlayPermissionFragment
import floatwindow.FloatWindowBuilder
import permissionrequest.PermissionRequest
import permissionrequest.PermissionUtils
import receivers.IndexedBroadcastReceiver
import kotlin.Pair as ValuePair
import java.lang.ref.Reference
import java.util.ArrayList

class SimulateLiuHaiPingActivity : BaseActivity<ActivitySimulateLiuhaiPingBinding>() {
    
    /**
     * Permissions that requestPermissions merges into each request; every entry is built through
     * stringDecrypt when the activity is constructed.
     */
    private val permissions = arrayOf(
        stringDecrypt("", 21),
    )
    /**
     * Receiver registered by showFloatWindow. It is kept so a later call can unregister the
     * previous one first and so onDestroy can unregister it; null until the overlay is first
     * opened.
     */
    private var receiver: IndexedBroadcastReceiver? = null
    
    /**
     * Sets up the bars, toolbar titles, click and seek listeners. The two
     * registerForActivityResult calls must happen during this setup, because an activity may only
     * register result launchers before it reaches STARTED; registering inside a click handler
     * would throw.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.titleBar(binding.toolbar)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.navigationBarColor(R.color.md_theme_background)
        immersionBar.statusBarDarkFont(resources.configuration.uiMode != 33, 0.2f)
        immersionBar.navigationBarDarkIcon(resources.configuration.uiMode != 33, 0.2f)
        immersionBar.init()
        
        setSupportActionBar(binding.toolbar)
        binding.ctl.title = stringDecrypt("", 21)
        binding.ctl.subtitle = stringDecrypt("", 21)
        
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { view -> onBackClick(view) })
        binding.button1.setOnClickListener(View.OnClickListener { view -> requestPermissions(view) })
        binding.button2.setOnClickListener(View.OnClickListener { view -> showFloatWindow(view) })
        // 添加滑块1的监听器
        binding.seekbar1.setOnProgressChangeListener(CardWidthSeekListener(this@SimulateLiuHaiPingActivity))
        
        binding.seekbar2.setOnProgressChangeListener(LiuHaiPingSeekBarListener(this@SimulateLiuHaiPingActivity))
        binding.seekbar3.setOnProgressChangeListener(SimulateSeekListener(this@SimulateLiuHaiPingActivity))
        
        // Each picker's result goes to its own loader, which returns at once on a null uri, as
        // when the user cancels the picker.
        val getLeftImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            loadLeftImage(uri)
        }
        binding.left.setOnClickListener(View.OnClickListener { getLeftImage.launch(stringDecrypt("", 21)) })
        
        val getRightImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            loadRightImage(uri)
        }
        binding.right.setOnClickListener(View.OnClickListener { getRightImage.launch(stringDecrypt("", 21)) })
    }


    
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Unregisters the receiver, if one was registered, so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { context.unregisterReceiver(it) }
    }
    
    private fun onNoOpClick(view: View?) {
    }
    
    /**
     * Adds each configured permission to the request's own list, skipping any already present so
     * none is asked for twice, then starts the request with a TaggedHolder(10, this) callback.
     */
    private fun requestPermissions(view: View) {
        val permissionRequest = PermissionRequest(this)
        val requested = PermissionUtils.asArrayList(permissions)
        // The cast relies on the request exposing a mutable ArrayList, since the loop appends to
        // it directly.
        val pending = permissionRequest.permissions as ArrayList<String>
        if (!requested.isEmpty()) {
            for (item in requested) {
                val permission = item as String
                // Skip permissions that are already queued
                if (PermissionUtils.containsPermission(pending, permission)) {
                    continue
                }
                pending.add(permission)
            }
        }
        permissionRequest.request(TaggedHolder(10, this))
    }
    
    /**
     * Builds the overlay configuration, creates the window, then registers the broadcast receiver.
     * The builder gets an Activity where possible: if context is not one, the top activity held by
     * MiscUtils is tried, and the plain context is the last fallback.
     */
    private fun showFloatWindow(view: View) {
        val zeroOffset = 0
        val activityContext: Context = context
        val builder: FloatWindowBuilder
        if (activityContext is Activity) {
            builder = FloatWindowBuilder(activityContext)
        } else {
            val reference: Reference<*>? = com.bumptech.glide.MiscUtils.topActivity
            val activity = reference?.get() as Activity?
            builder = FloatWindowBuilder(activity ?: activityContext)
        }
        
        // The overlay fills the width, cannot be dragged, has no edit text or animator, stays
        // shown and has zero x and y offsets; the tag set here is what loadLeftImage and
        // loadRightImage use to find the window again.
        val config: FloatConfig = builder.config
        val invokeView = androidx.constraintlayout.core.state.OwnerlessListener(17)
        config.layoutId = R.layout.window_simulate_liuhai_ping
        config.invokeView = invokeView
        config.immersionStatusBar = true
        config.showPattern = FloatShowPattern.ALL_TIME
        config.sidePattern = FloatSidePattern.RESULT_HORIZONTAL
        config.floatTag = stringDecrypt("", 21)
        config.dragEnable = false
        config.hasEditText = false
        config.gravity = 49
        config.offsetPair = ValuePair(zeroOffset, zeroOffset)
        config.widthMatch = true
        config.heightMatch = false
        config.floatAnimator = null
        config.displayHeight = androidx.constraintlayout.core.state.OwnerlessListener(18)
        config.callbacks = com.bumptech.glide.FloatCallbacks(2)
        
        val builderContext = builder.context
        // Picks how to create the window: no layout fails, a CURRENT_ACTIVITY pattern skips the
        // permission check, and otherwise the window is built at once only if overlay permission
        // is held. Without it, an Activity host is handed the builder through a static field on
        // OverlayPermissionFragment before that fragment is added, and any other host fails.
        if (config.layoutId == null && config.layoutView == null) {
            builder.onCreateFailed("")
        } else if (config.showPattern == FloatShowPattern.CURRENT_ACTIVITY) {
            builder.createWindow()
        } else if (CommonUtils.hasOverlayPermission(builderContext)) {
            builder.createWindow()
        } else if (builderContext is Activity) {
            // Ask for the overlay permission first; the fragment creates the window afterwards
            OverlayPermissionFragment.pendingBuilder = builder
            builderContext.fragmentManager.beginTransaction()
                .add(OverlayPermissionFragment(0), builderContext.localClassName)
                .commitAllowingStateLoss()
        } else {
            builder.onCreateFailed("")
        }
        
        // The receiver is registered whatever happened above, even when window creation failed.
        // Any earlier receiver is unregistered first so repeated taps do not stack registrations,
        // and the helper set as listener is what passes broadcast events to this activity.
        val eventHandler = SimulateLiuHaiPingResultCallback(3)
        receiver?.let { context.unregisterReceiver(it) }
        receiver = IndexedBroadcastReceiver(4, eventHandler)
        eventHandler.listener = SimulateLiuHaiPingHelper(this@SimulateLiuHaiPingActivity)
        // The filter holds five actions, each produced by decodeString at call time.
        context.registerReceiver(receiver,
            IntentFilter().apply {
                addAction(SimulateLiuHaiPingResultCallback.decodeString(""))
                addAction(SimulateLiuHaiPingResultCallback.decodeString(""))
                addAction(SimulateLiuHaiPingResultCallback.decodeString(""))
                addAction(SimulateLiuHaiPingResultCallback.decodeString(""))
                addAction(SimulateLiuHaiPingResultCallback.decodeString(""))
            })
    }
    
    /**
     * Shows the chosen image in the overlay's default_left view as a mutable ARGB_8888 copy. The
     * uri is first turned into a file path, since decodeFile reads from a path. It returns quietly
     * when there is no uri, no overlay with the expected tag, or the file cannot be decoded; the
     * view must exist in the overlay layout, or the !! throws.
     */
    private fun loadLeftImage(uri: Uri?) {
        if (uri == null) return
        
        val floatView: View? = com.bumptech.glide.getFloatView(stringDecrypt("", 21))
        floatView?.let { window ->
            val imageView = window.findViewById<AppCompatImageView>(R.id.default_left)
            val bitmap = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, uri))
                ?.copy(Bitmap.Config.ARGB_8888, true) ?: return

            imageView!!.setImageBitmap(bitmap)
        }
    }
    
    /**
     * Same steps as loadLeftImage, but the image goes to the default_right view.
     */
    private fun loadRightImage(uri: Uri?) {
        if (uri == null) return
        
        val floatView: View? = com.bumptech.glide.getFloatView(stringDecrypt("", 21))
        floatView?.let { window ->
            val imageView = window.findViewById<AppCompatImageView>(R.id.default_right)
            val bitmap = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, uri))
                ?.copy(Bitmap.Config.ARGB_8888, true) ?: return
            imageView!!.setImageBitmap(bitmap)
                
        }
    }
    
    companion object {
        // Bridges used by the listener classes of this screen
        @JvmStatic
        fun onBackClick(activity: SimulateLiuHaiPingActivity, view: View) = activity.onBackClick(view)

        @JvmStatic
        fun requestPermissions(activity: SimulateLiuHaiPingActivity, view: View) = activity.requestPermissions(view)

        @JvmStatic
        fun showFloatWindow(activity: SimulateLiuHaiPingActivity, view: View) = activity.showFloatWindow(view)

        @JvmStatic
        fun loadLeftImage(activity: SimulateLiuHaiPingActivity, uri: Uri?) = activity.loadLeftImage(uri)

        @JvmStatic
        fun loadRightImage(activity: SimulateLiuHaiPingActivity, uri: Uri?) = activity.loadRightImage(uri)

        /**
         * Launches a picker with the same filter string the click handlers in initActivity pass.
         */
        @JvmStatic
        fun launchLeftPicker(launcher: ActivityResultLauncher<String>, view: View) = launcher.launch(stringDecrypt("", 21))

        @JvmStatic
        fun launchRightPicker(launcher: ActivityResultLauncher<String>, view: View) = launcher.launch(stringDecrypt("", 21))

        /**
         * Turns a string of character pairs into bytes, then reverses a chained XOR to get text.
         * Each pair gives one byte: the first character's index in the lookup string forms the
         * high four bits and the second's the low four. Byte 0 is XORed with 0x49, and each later
         * byte with the previous result and with key, so bytes must be processed in order. Any
         * exception is printed and an empty string is returned.
         */
        @JvmStatic
        fun stringDecrypt(s: String, i: Int): String {
            try {
                val length = s.length / 2
                val chars = s.toCharArray()
                val bytes = ByteArray(length)
                for (index in 0 until length) {
                    val pos = index * 2
                    val high = "".indexOf(chars[pos]) shl 4
                    bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                }
                // For example, i = 21 (0x15) gives key 0x15 xor 0x44 = 0x51.
                val key = (i xor 0x44).toByte()
                var current = (bytes[0].toInt() xor 0x49).toByte()
                bytes[0] = current
                // Worked case with key 0x51: raw bytes 0x20, 0x10 become 0x20 xor 0x49 = 0x69,
                // then 0x69 xor 0x10 xor 0x51 = 0x28.
                for (index in 1 until length) {
                    current = (current.toInt() xor bytes[index].toInt() xor key.toInt()).toByte()
                    bytes[index] = current
                }
                return String(bytes, charset(""))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
