/*
 * Holds a policy entry as a mutable title and its description text.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

data class ApiPolicyModel(
    var title: String,
    var description: String
)
