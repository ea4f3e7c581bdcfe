/*
 * Fills the custom_dialog layout with the given title and message, wires its close and OK buttons,
 * and then picks the logo image and the OK-button icon from typeS and the title. The close button
 * gets a NavigationClickListener bound to the dialog. The OK button gets a
 * MultiActionClickListener that carries the callback.
 */
package app.base

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import info.belnolor.passwordgenerator.R
import info.belnolor.supershapeview.view.SuperShapeTextView

import app.listeners.NavigationClickListener
import app.ui.MultiActionClickListener
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

@Suppress("FunctionName", "CyclomaticComplexMethod", "MagicNumber", "LongMethod")
class CustomMessageDialog(
    private val titleS: String,
    private val messageS: String,
    private val typeS: String,
    private val mywidget: BaseActivity,
    private val callback: () -> Unit,
) : OnBindView<CustomDialog>(R.layout.custom_dialog) {

    override fun onBind(dialog: CustomDialog?, v: View) {
        val tv: SuperShapeTextView = v.findViewById(R.id.titleTextView)
        tv.setText(titleS)

        val mtv: TextView = v.findViewById(R.id.messageTextView)
        mtv.text = messageS

        val mLogo: AppCompatImageView = v.findViewById(R.id.mLogo)

        val customBtnClose: AppCompatImageView = v.findViewById(R.id.btn_close)
        customBtnClose.setOnClickListener(NavigationClickListener(dialog, 7))

        val customBtnOk: AppCompatImageView = v.findViewById(R.id.btn_ok)
        customBtnOk.setOnClickListener(MultiActionClickListener(callback, 3, dialog))

        // Branches are tried in order, so the success-title test comes before RELOAD. A RELOAD
        // dialog whose title contains the success string therefore shows ok_red_64 rather than
        // app_icon1.
        when {

            typeS == "NORMAL" -> {
                // NORMAL hides the OK button, which leaves close as the only action, and picks one
                // of two logos at random on each bind.
                customBtnOk.visibility = View.GONE
                val list: Array<Int> = arrayOf(R.drawable.question_man_128, R.drawable.app_icon1)
                mLogo.setImageResource(list.random())
            }

            typeS == "TRY_AGAIN" -> {
                mLogo.setImageResource(R.drawable.app_icon1)
                customBtnOk.setImageResource(R.drawable.reload_64)
            }

            titleS.contains(mywidget.getString(R.string.success)) -> {
                mLogo.setImageResource(R.drawable.ok_red_64)
                customBtnOk.setImageResource(R.drawable.reload_64)
            }

            typeS == "RELOAD" -> {
                mLogo.setImageResource(R.drawable.app_icon1)
                customBtnOk.setImageResource(R.drawable.reload_64)
            }

            else -> {
                // The TRY_AGAIN, success and RELOAD branches leave the OK button's visibility as
                // the layout sets it, while this branch forces it visible.
                customBtnOk.visibility = View.VISIBLE
                mLogo.setImageResource(R.drawable.teacher_board_128)
            }

        }
    }
}
