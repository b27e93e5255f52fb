package dialog

/**
 * What a ConfirmDialog shows: its message and the texts of its two buttons.
 */
data class DialogConfig(
    val message: String,
    val positiveText: String,
    val negativeText: String,
    val type: Int
)
