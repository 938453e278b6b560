package ru.ralvodex.base.ui.core.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Patterns

/**
 * Written from its caller (NotificationMappers): the text with its web links made clickable, each a
 * LinkifySpan that hands the whole link (https:// added when it has no scheme) to [handleLink]; a
 * link longer than 32 characters shows shortened. Without a handler the text stays plain.
 */
fun linkify(text: String, handleLink: ((String) -> Unit)?): CharSequence {
    if (handleLink == null) return text
    val result = SpannableStringBuilder()
    val matcher = Patterns.WEB_URL.matcher(text)
    var end = 0
    while (matcher.find()) {
        val url = matcher.group()
        val link = if (url.contains("://")) url else "https://$url"
        result.append(text, end, matcher.start())
        result.append(if (url.length > 32) url.take(31) + "…" else url, LinkifySpan(link, handleLink), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        end = matcher.end()
    }
    return result.append(text, end, text.length)
}
