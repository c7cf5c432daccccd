/*
 * Lists three states of a query: SUCCES, LOADING and ERROR.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

enum class StatusQuery {
    SUCCES, LOADING, ERROR
}
