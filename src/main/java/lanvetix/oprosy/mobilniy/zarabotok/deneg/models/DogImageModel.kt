/*
 * Carries a nullable message and a required status string, both mutable.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

data class DogImageModel(
    var message: String?,
    var status: String
)
