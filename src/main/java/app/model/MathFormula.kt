/*
 * Holds one formula's id, display name and syntax text as data.
 */
package app.model

data class MathFormula(val formulaId: Int, val formulaName: String, val formulaSyntax: String)
