// Replacement of the app's backend (stubs/: the real server can't be had here). It serves the calls
// that ApiClient and ListSurveyAdapter make, on 127.0.0.1 only, from an in-memory store filled from
// backend-data.json beside it. Tests and the README's start command start it in-process with
// Backend.start(), which points the app at it through the api.base.url system property.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

object Backend {
    class Account(
        val id: Int,
        val token: String,
        val email: String,
        var password: String,
        val se: String?,
        val country: String?,
        val registered: String
    ) {
        var surveyCount = 0
        val completed = mutableSetOf<String>()
        val submissions = mutableListOf<JsonObject>()
    }

    private val gson = Gson()
    private val data: JsonObject = JsonParser.parseString(resource("backend-data.json")!!.decodeToString()).asJsonObject
    private val accounts = mutableListOf<Account>()
    private val emailPattern = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    private var server: HttpServer? = null

    /** Set by a test: every signed-in call then answers this error, as a server in trouble does. */
    @Volatile
    var failure: String? = null

    /** Starts the server once per JVM and sets api.base.url to it; returns that address. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { exchange -> exchange.use { handle(it) } }
                start()
            }
            System.setProperty("api.base.url", "http://127.0.0.1:${server!!.address.port}/")
        }
        return System.getProperty("api.base.url")
    }

    @Synchronized
    fun account(email: String): Account? = accounts.find { it.email == email }

    private fun resource(name: String) = Backend::class.java.getResourceAsStream(name)?.readBytes()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        if (path.startsWith("img/")) {
            val image = resource(path.removePrefix("img/"))
            if (image == null) return reply(exchange, 404, "not found".toByteArray(), "text/plain")
            return reply(exchange, 200, image, "image/png")
        }
        val body = exchange.requestBody.readBytes().decodeToString()
        val answer: Any = synchronized(this) {
            when (path) {
                "policy.php" -> data["privacy"]
                "terms.php" -> data["terms"]
                "v2/userRegister.php" -> register(form(body))
                "v2/login.php" -> login(form(body))
                "v2/forgot.php" -> forgot(form(body))
                "v2/submit_result.php" -> submit(JsonParser.parseString(body).asJsonObject)
                "v2/getSurvayFromID.php" -> form(exchange.requestURI.rawQuery.orEmpty()).let { query ->
                    byToken(query["token"]) { survey(query["id_survey"]) }
                }
                else -> {
                    val fields = form(body)
                    byToken(fields["token"]) { account ->
                        when (path) {
                            "v2/getUserProfile.php" -> profile(account)
                            "v2/deleteUser.php" -> profile(account).also { accounts.remove(account) }
                            "v2/getFaqList.php" -> result(data["faq"])
                            "v2/getSurvayList.php" -> surveyList(account, fields["section"])
                            else -> return reply(exchange, 404, "not found".toByteArray(), "text/plain")
                        }
                    }
                }
            }
        }
        reply(exchange, 200, gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")
    }

    private fun reply(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun form(text: String): Map<String, String> = text.split("&").filter { it.contains("=") }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun result(value: Any?) = mapOf("result" to value)

    private fun error(code: Int, message: String) = mapOf("error" to mapOf("error_code" to code, "error_msg" to message))

    private fun newPassword() = UUID.randomUUID().toString().take(8)

    private fun enter(account: Account) = result(mapOf("id" to account.id, "token" to account.token, "se" to account.se))

    private inline fun byToken(token: String?, answer: (Account) -> Any): Any {
        failure?.let { return error(500, it) }
        val account = accounts.find { it.token == token } ?: return error(401, "Сессия истекла, войдите снова")
        return answer(account)
    }

    private fun register(fields: Map<String, String>): Any {
        val email = fields["user_email"].orEmpty()
        if (!emailPattern.matches(email)) return error(400, "Неверный e-mail")
        if (accounts.any { it.email == email }) return error(405, "E-mail уже зарегистрирован")
        val se = fields["user_se"]?.takeIf { it in listOf("MEN", "WOOMEN", "UNKNOW") }
        val account = Account(
            (accounts.maxOfOrNull { it.id } ?: 0) + 1, UUID.randomUUID().toString(), email, newPassword(), se,
            fields["user_country"], SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
        )
        accounts.add(account)
        println("backend: mail to $email: password ${account.password}")
        return enter(account)
    }

    private fun login(fields: Map<String, String>): Any {
        val account = accounts.find { it.email == fields["email"] && it.password == fields["password"] }
            ?: return error(403, "Неверный e-mail или пароль")
        return enter(account)
    }

    private fun forgot(fields: Map<String, String>): Any {
        val account = accounts.find { it.email == fields["email"] }
            ?: return error(302, "Пользователь с таким e-mail не найден")
        account.password = newPassword()
        println("backend: mail to ${account.email}: new password ${account.password}")
        return result(mapOf("id" to account.id))
    }

    private fun profile(account: Account) = result(
        mapOf(
            "user_se" to (account.se ?: "UNKNOW"), "email" to account.email, "country" to account.country,
            "date_reg" to account.registered, "survey_count" to account.surveyCount
        )
    )

    private fun surveyList(account: Account, section: String?): Any {
        val warnings = data["warnings"].asJsonObject
        if (section == "M") {
            return result(mapOf("m" to "ANN", "warning" to warnings["jobs"], "surveySet" to data["jobs"]))
        }
        val open = data["cards"].asJsonArray.filter { it.asJsonObject["id"].asString !in account.completed }
        return result(
            mapOf(
                "m" to "SUR",
                "warning" to if (open.isEmpty()) warnings["empty"] else warnings["surveys"],
                "surveySet" to open.ifEmpty { null },
                "r" to account.completed.isNotEmpty()
            )
        )
    }

    private fun survey(id: String?): Any {
        val survey: JsonElement = data["surveys"].asJsonObject[id.orEmpty()] ?: return error(404, "Опрос не найден")
        return result(survey)
    }

    private fun submit(taskResult: JsonObject): Any = byToken(taskResult["user_token"]?.asString) { account ->
        val taskId = taskResult["task_id"]?.asString
        if (taskId == null || !data["surveys"].asJsonObject.has(taskId)) return@byToken error(404, "Опрос не найден")
        account.submissions.add(taskResult)
        account.completed.add(taskId)
        account.surveyCount++
        enter(account)
    }
}
