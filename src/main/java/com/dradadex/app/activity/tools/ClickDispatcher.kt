/*
 * Routes View clicks to a handler chosen by an integer type code, so one listener class can serve
 * many screens. Each code casts the stored target to the type its branch expects, then either
 * forwards to a static bridge on that type or does the work inline. A target that does not match
 * its code throws ClassCastException only when the click happens. Any code not listed falls into
 * the tab-bar branch.
 */
package com.dradadex.app.activity.tools

import android.content.Context
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast
import banner.BannerAdapter_RefreshHolder
import com.dradadex.app.AppHelper
import com.dradadex.app.DownActivity
import com.dradadex.xk.adapter.BannerAdapter
import com.dradadex.app.fragment.ThreeFragment
import com.dradadex.xk.movie.activity.MovieDetailsActivity
import com.dradadex.xk.movie.activity.MovieSearchActivity
import com.dradadex.xk.music.adapter.MusicPlayListAdapter
import com.dradadex.xk.widget.ColorPickerDialog
import debug.DebugSettings_ToastHolder
import inputfield.CountdownController_InputHolder
import inputfield.DebugSettings_PasswordHolder
import inputfield.RefreshListener
import io.ak1.Bubble
import io.ak1.BubbleTabBar

/**
 * type picks the branch in onClick and target is the object that branch casts and acts on; both
 * are fixed at construction, so one instance always does the same thing.
 */
class ClickDispatcher(val type: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            4 -> WallpaperTwoActivity.onOpenClick(target as WallpaperTwoActivity, v)
            3 -> WallpaperOneActivity.onBackClick(target as WallpaperOneActivity, v)
            0 -> VideoWallpaperOneActivity.onBackClick(target as VideoWallpaperOneActivity, v)
            1 -> VideoWallpaperPlayerActivity.onBackClick(target as VideoWallpaperPlayerActivity, v)
            2 -> VideoWallpaperTwoActivity.onBackClick(target as VideoWallpaperTwoActivity, v)

            14 -> (target as RefreshListener).onRefresh()
            15 -> {
                val passwordHolder = target as DebugSettings_PasswordHolder
                val editText: EditText? = passwordHolder.editText
                if (editText != null) {
                    // The cursor position is read before the transformation method is swapped so
                    // the caret can be put back afterwards; the holder's icon is then refreshed to
                    // match the new visibility.
                    val selectionEnd = editText.selectionEnd
                    val current: EditText? = passwordHolder.editText
                    // Toggle between hidden and visible password text
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        passwordHolder.editText!!.transformationMethod = null
                    } else {
                        passwordHolder.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and setSelection does
                    // not accept a negative index, so the restore is skipped then.
                    if (selectionEnd >= 0) {
                        passwordHolder.editText!!.setSelection(selectionEnd)
                    }
                    passwordHolder.refreshIconState()
                }
            }
            12 -> Toast.makeText(
                (target as DebugSettings_ToastHolder).host.context,
                DebugSettings_ToastHolder.decodeString(""), Toast.LENGTH_SHORT
            ).show()
            // Clears the existing Editable in place rather than setting new text, then refreshes
            // the holder's icon so it reflects the now empty field; a holder with no EditText is
            // ignored.
            13 -> {
                val inputHolder = target as CountdownController_InputHolder
                val editText: EditText? = inputHolder.editText
                if (editText != null) {
                    val text: Editable? = editText.text
                    text?.clear()
                    inputHolder.refreshIconState()
                }
            }

            5 -> BannerAdapter.onClick(target as BannerAdapter_RefreshHolder, v)

            6 -> ThreeFragment.shareConfig(target as ThreeFragment, v)

            7 -> MusicPlayListAdapter.dispatchNewGoClick(target as MusicPlayListAdapter, v)
            8 -> AppHelper.launchActivity(target as Context, DownActivity::class.java)
            9 -> ColorPickerDialog.startActivity(target as ColorPickerDialog, v)

            10 -> MovieDetailsActivity.onNavigationClick(target as MovieDetailsActivity, v)
            11 -> MovieSearchActivity.onClick(target as MovieSearchActivity, v)

            else -> {
                // Fallback for every unlisted type, negatives included: the clicked view is taken
                // as a Bubble of the tab bar. When a different bubble was selected, the clicked
                // one's selection is flipped and the old one cleared. Clicking the already
                // selected bubble, or a first click with nothing selected, only records the view
                // as selectedBubble.
                val bubbleTabBar = target as BubbleTabBar
                val id = v.id
                val selected: View? = bubbleTabBar.selectedBubble
                // 检查选择的是否是当前选中的
                if (selected != null && selected.id != id) {
                    val bubble = v as Bubble
                    bubble.isSelected = !bubble.isSelected
                    bubbleTabBar.selectedBubble!!.isSelected = false
                }
                bubbleTabBar.selectedBubble = v as Bubble
            }
        }
    }

}
