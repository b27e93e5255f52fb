package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks to confirm: the positive button runs onConfirm, the negative one only closes the dialog.
 */
class ConfirmDialog : DialogFragment() {
    private var config: DialogConfig? = null
    private var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the action is gone, so the dialog closes.
        if (config == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = config!!
        return AlertDialog.Builder(requireContext())
            .setMessage(config.message)
            .setPositiveButton(config.positiveText) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(config.negativeText, null)
            .create()
    }

    companion object {
        const val COMPANION_ID = 0

        fun newInstance(config: DialogConfig, onConfirm: () -> Unit): ConfirmDialog =
            ConfirmDialog().also {
                it.config = config
                it.onConfirm = onConfirm
            }
    }
}
