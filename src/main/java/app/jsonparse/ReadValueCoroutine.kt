package app.jsonparse

import kotlinx.serialization.json.JsonElement

// Reads the element that begins at the next token; token 6 goes through the suspending reader.
internal suspend fun ValueReader.readValueFrom(scope: DeepRecursiveScope<Unit, JsonElement>): JsonElement = when (source.peek().toInt()) {
    1 -> readLiteral(true)
    0 -> readLiteral(false)

    // Only this branch gets the scope, so its nested reads can suspend rather than deepen the call
    // stack.
    6 -> readValueBody(scope)
    8 -> readList()

    else -> source.fail("Can't begin reading element, unexpected token")
}
