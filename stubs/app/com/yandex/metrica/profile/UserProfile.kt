// Part of the metrics stand-in in stubs/ (see stubs/app/com/yandex/metrica/YandexMetrica.kt).
package com.yandex.metrica.profile

/** A user profile without attributes, which is all the app sends. */
class UserProfile private constructor() {
    class Builder {
        fun build() = UserProfile()
    }

    override fun toString() = "UserProfile()"

    companion object {
        fun newBuilder() = Builder()
    }
}
