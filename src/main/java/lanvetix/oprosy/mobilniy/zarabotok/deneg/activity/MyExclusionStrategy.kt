package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.quickbirdstudios.surveykit.result.StepResult

/**
 * Стратеги сериализации для task_result на сервер
 * фелущим перед сериализацией и преобразованием в JSON
 * если поле declaringClass == StepResult::class.java && field.name == "id"
 *
 * чтобы не было в получаемом JSON-объекте вложений
 * {"child": {"startDate": {"epochSecond": 1617095433}, "id":"id_value"},  <== его не будет
 *  "endDate": {"epochSecond": 1617095433, "nano": 301000000}, "id":"id_value="}
 */

class MyExclusionStrategy : ExclusionStrategy {
    /**
     * No type is excluded outright; filtering happens field by field.
     */
    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

    /**
     * Only the "id" declared by StepResult itself is dropped; fields named "id" declared in any
     * other class are still serialized.
     */
    override fun shouldSkipField(field: FieldAttributes): Boolean {
        return ((field.declaringClass == StepResult::class.java) && (field.name == "id"))
    }
}
