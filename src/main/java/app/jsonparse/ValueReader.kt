package app.jsonparse

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Kept copy of kotlinx-serialization-json's JsonTreeReader (internal to the library) over a plain string: [read]
 * builds the element tree of the input. Objects are read through [readValueFrom] in a DeepRecursiveFunction, so
 * deep nesting grows the heap rather than the call stack.
 */
internal class ValueReader(text: String) {
    @JvmField
    val source = ValueSource(text)

    /** The one element the input holds; anything after it fails. */
    fun read(): JsonElement {
        val element = readElement()
        if (source.peek().toInt() != ValueSource.EOF) source.fail("Expected end of the input")
        return element
    }

    // The library reads objects in extensions of the DeepRecursiveScope; readValueFrom (kept from it) takes the scope
    // as a parameter instead, which the compiler's check of restricted suspension does not follow. The calls still run
    // on the scope's own loop, so nesting stays off the call stack.
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    private fun readElement(): JsonElement = DeepRecursiveFunction<Unit, JsonElement> { readValueFrom(this) }.invoke(Unit)

    /** A string literal when [isString], otherwise true, false, null or a number. */
    fun readLiteral(isString: Boolean): JsonPrimitive =
        Json.parseToJsonElement(if (isString) source.readStringToken() else source.readBareToken()) as JsonPrimitive

    /** An object; each member value is read as a recursive call of [scope]. */
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    suspend fun readValueBody(scope: DeepRecursiveScope<Unit, JsonElement>): JsonElement {
        source.consume(ValueSource.BEGIN_OBJ)
        val content = LinkedHashMap<String, JsonElement>()
        if (source.peek().toInt() == ValueSource.END_OBJ) {
            source.consume(ValueSource.END_OBJ)
            return JsonObject(content)
        }
        while (true) {
            if (source.peek().toInt() != ValueSource.STRING) source.fail("Expected a string key")
            val key = readLiteral(true).content
            source.consume(ValueSource.COLON)
            content[key] = scope.callRecursive(Unit)
            when (source.peek().toInt()) {
                ValueSource.COMMA -> source.consume(ValueSource.COMMA)
                ValueSource.END_OBJ -> {
                    source.consume(ValueSource.END_OBJ)
                    return JsonObject(content)
                }
                else -> source.fail("Expected end of the object or comma")
            }
        }
    }

    /** An array. */
    fun readList(): JsonElement {
        source.consume(ValueSource.BEGIN_LIST)
        val content = ArrayList<JsonElement>()
        if (source.peek().toInt() == ValueSource.END_LIST) {
            source.consume(ValueSource.END_LIST)
            return JsonArray(content)
        }
        while (true) {
            content.add(readElement())
            when (source.peek().toInt()) {
                ValueSource.COMMA -> source.consume(ValueSource.COMMA)
                ValueSource.END_LIST -> {
                    source.consume(ValueSource.END_LIST)
                    return JsonArray(content)
                }
                else -> source.fail("Expected end of the array or comma")
            }
        }
    }
}

/** The lexer of [ValueReader]: token codes as the library's (0 other, 1 string, 4 comma, 5 colon, 6 to 9 brackets). */
internal class ValueSource(private val text: String) {
    private var position = 0

    /** The code of the next token, after whitespace, without consuming it. */
    fun peek(): Byte {
        while (position < text.length && text[position].isWhitespace()) position++
        if (position >= text.length) return EOF.toByte()
        return when (text[position]) {
            '"' -> STRING
            ',' -> COMMA
            ':' -> COLON
            '{' -> BEGIN_OBJ
            '}' -> END_OBJ
            '[' -> BEGIN_LIST
            ']' -> END_LIST
            else -> OTHER
        }.toByte()
    }

    /** Consumes the next token, which must have the code [token]. */
    fun consume(token: Int) {
        if (peek().toInt() != token) fail("Unexpected token")
        position++
    }

    /** The next string literal with its quotes and escapes as written. */
    fun readStringToken(): String {
        consume(STRING)
        val start = position - 1
        while (position < text.length && text[position] != '"') {
            // An escape takes the character after the backslash with it, so \" does not end the string.
            position += if (text[position] == '\\') 2 else 1
        }
        if (position >= text.length) fail("Unterminated string")
        position++
        return text.substring(start, position)
    }

    /** The next bare literal: up to whitespace or a structural character. */
    fun readBareToken(): String {
        if (peek().toInt() != OTHER) fail("Expected a literal")
        val start = position
        while (position < text.length && !text[position].isWhitespace() && text[position] !in ",:{}[]\"") position++
        return text.substring(start, position)
    }

    fun fail(message: String): Nothing = throw JsonSyntaxException("$message at position $position")

    companion object {
        const val OTHER = 0
        const val STRING = 1
        const val COMMA = 4
        const val COLON = 5
        const val BEGIN_OBJ = 6
        const val END_OBJ = 7
        const val BEGIN_LIST = 8
        const val END_LIST = 9
        const val EOF = 10
    }
}
