/*
 * Groups formulas under one topic id and name, in a list that stays mutable.
 */
package app.model

data class MathTopic(
    val topicId: Int,
    val topicName: String,
    val formulaList: MutableList<MathFormula>
)
