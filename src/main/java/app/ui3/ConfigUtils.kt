/*
 * Fills configuration parameter maps and builds per-entry data-processor maps from a JSON config
 * array. Each merge helper copies a key from the app-level map into the local map only when the
 * local value is missing or empty, and most fall back to a fixed value, so the helpers can run in
 * any order. loadDataProcessors walks the array and resolves index references into the supplied
 * lists. It then layers nol_defaults and overrides over the global params and writes each result
 * into the dictionary's processor list at the entry's index. The remaining functions are small
 * string, key and resource helpers.
 */
package app.ui3

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.graphics.vector.ImageVector
import app.analytics.AdIdentity
import app.analytics.AppLogger
import app.analytics.DataDictionary
import app.prefs.MetadataListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

public object ConfigUtils {

	@JvmField
	public var sharedIcon: ImageVector? = null

	@JvmStatic
	public fun getMappedValue(
		key: String,
		map: HashMap<String, String>,
	): String? =
		if (map.containsKey(key)) {
			map[key]
		} else {
			null
		}

	@JvmStatic
	public fun getIntegrationType(
		params: HashMap<String, String>,
		logger: AppLogger?,
	): String {
		// Defaults to n. The key looked up is the lowercased "inttype", so a map key spelled
		// intType is not found. A value of W becomes w, a value such as x is logged and gives n,
		// and an absent key gives n without logging.
		var integrationType = "n"
		try {
			val key = "intType".lowercase(Locale.ENGLISH)
			if (params.containsKey(key)) {
				val value = params[key]
				if (value != null && (
						value.equals("h", ignoreCase = true) ||
							value.equals("w", ignoreCase = true) ||
							value.equals("r", ignoreCase = true) ||
							value.equals("n", ignoreCase = true)
						)
				) {
					integrationType = value.lowercase(Locale.ENGLISH)
				} else {
					logger?.log('W', "Incorrect integration type passed $value")
				}
			}
		} catch (e: Exception) {
			logger?.log('W', "Exception in AppConfig::getIntegrationType() ", e.localizedMessage)
		}
		return integrationType
	}

	/**
	 * Unlike HashMap.putIfAbsent, an existing empty string also counts as absent: with a = "",
	 * putIfAbsent(a, x) stores x, while a = y is left alone.
	 */
	@JvmStatic
	public fun putIfAbsent(key: String, value: String, params: HashMap<String, String>) {
		val currentValue = params[key]
		if (currentValue != null && currentValue.isNotEmpty()) {
			return
		}
		params[key] = value
	}

	@JvmStatic
	public fun mergeNonTrackingDomains(
		localParams: HashMap<String, String>,
		appParams: HashMap<String, String>,
	) {
		// Each of the three domain keys takes the app value when the local one is missing or
		// empty; if the app map lacks it too, an empty string is stored, so all three keys exist
		// afterwards.
		val nonTrackingKey = "nol_nonTrackingDomain"
		if (localParams[nonTrackingKey].isNullOrEmpty()) {
			localParams[nonTrackingKey] = appParams[nonTrackingKey].orEmpty()
		}
		val trackingKey = "nol_TrackingDomain"
		if (localParams[trackingKey].isNullOrEmpty()) {
			localParams[trackingKey] = appParams[trackingKey].orEmpty()
		}
		val legacyKey = "nol_legacyDomain"
		if (localParams[legacyKey].isNullOrEmpty()) {
			localParams[legacyKey] = appParams[legacyKey].orEmpty()
		}
	}

	@JvmStatic
	@Throws(JSONException::class)
	public fun loadDataProcessors(
		jsonConfigArray: JSONArray,
		globalParams: HashMap<String, String>,
		products: ArrayList<String>,
		dataProcessors: ArrayList<String>,
		cadences: ArrayList<String>,
		urls: ArrayList<String>,
		primaryUrls: ArrayList<String>,
		overrides: HashMap<String, String>,
		keyMappings: HashMap<String, String>,
		logger: AppLogger,
		dataDictionary: DataDictionary,
	) {
		// These four are declared outside the loop, so an entry that lacks one of these keys keeps
		// the value set by an earlier entry.
		var url: String = ""
		var comment: String = ""
		var cadence: String = ""
		var productId: String = ""
		val count = jsonConfigArray.length()
		for (i in 0 until count) {
			val entry = jsonConfigArray.getJSONObject(i)
			val keys = entry.keys()
			// A fresh copy of the global params for each entry; the entry's own keys and its
			// nol_defaults are layered over it.
			val level0Locales = HashMap<String, String?>(globalParams)
			while (keys.hasNext()) {
				val level1Key = keys.next()
				val value = entry.get(level1Key)
				if (value is JSONObject) {
					// Keys inside nol_defaults replace global values of the same name; any other
					// nested object or array is only logged.
					if (level1Key.equals("nol_defaults", ignoreCase = true)) {
						val iterator1 = value.keys()
						while (iterator1.hasNext()) {
							val key1 = iterator1.next()
							level0Locales[key1] = value.getString(key1)
						}
					} else {
						logger.log('D', "Ignoring JSON object(%s) under array %s", level1Key, "nol_TAGS")
					}
				} else if (value is JSONArray) {
					logger.log('D', "Ignoring JSON array(%s) under array %s", level1Key, "nol_TAGS")
				} else {
					when {
						level1Key.equals("nol_comment", ignoreCase = true) -> {
							comment = value as String
							logger.log('D', "Loading processor(%s)", comment)
						}

						level1Key.equals("nol_product", ignoreCase = true) -> {
							// A numeric value indexes the list, anything else is used as it is.
							productId = try {
								val index = (value as String).toInt()
								products[index]
							} catch (e: Exception) {
								value as String
							}
							// A numeric string picks from products by index, so "2" gives
							// products[2]. A non-number, or an out-of-range index such as "9" with
							// three products, falls back to the raw string. Each product is added
							// to dataProcessors only once.
							if (!dataProcessors.contains(productId)) {
								dataProcessors.add(productId)
							}
						}

						level1Key.equals("nol_cadence", ignoreCase = true) -> {
							// Same index-or-literal rule as the product, applied to cadences.
							cadence = try {
								val index = (value as String).toInt()
								cadences[index]
							} catch (e: Exception) {
								value as String
							}
						}

						level1Key.equals("nol_url", ignoreCase = true) -> {
							url = try {
								val index = (value as String).toInt()
								urls[index]
							} catch (e: Exception) {
								value as String
							}
							// Each non-empty name p in primaryUrls replaces every |![p]!| in the
							// url with overrides[p], or with an empty string when there is no
							// override: with p = sid and sid = 42, a?x=|![sid]!| becomes a?x=42.
							// This runs before the metadata step below, so it sees overrides as
							// they stand at this point.
							if (primaryUrls.isNotEmpty()) {
								for (i1 in primaryUrls.indices) {
									val placeholder: String? = primaryUrls[i1]
									if (!placeholder.isNullOrEmpty()) {
										val replacement = overrides[placeholder].orEmpty()
										url = url.replace("|![$placeholder]!|", replacement)
									}
								}
							}
						}

						else -> {
							level0Locales[level1Key] = value as String
						}
					}
				}
			}
			// The listener needs both its identity and the owner's config to be set. Then each key
			// of the owner's parsed configJson that MetadataListener.mapKey turns into a non-empty
			// config key gets an override read through the identity. With no keyMappings, nothing
			// is added. A JSONException is logged and the entry is still built.
			val metadataListener = logger.metadataListener
			if (metadataListener != null) {
				val owner = metadataListener.owner as AppLogger
				try {
					val config = owner.config
					val identity = metadataListener.identity
					if (identity != null && config != null) {
						val metadata = JSONObject(owner.configJson)
						if (keyMappings.size > 0) {
							val metadataKeys = metadata.keys()
							while (metadataKeys.hasNext()) {
								val metadataKey = metadataKeys.next()
								val configKey = MetadataListener.mapKey(metadataKey, keyMappings)
								if (configKey.isNotEmpty()) {
									overrides[configKey] = identity.readValue(metadata, metadataKey)
								}
							}
						}
					}
				} catch (e: JSONException) {
					owner.log('W', "JSONException occurred while applying the init precedence in the Globals params. Exception - ${e.message}")
				}
			}
			// Keys already present take their override value; override keys that are not present
			// are not added. Replacing the value of an existing key is not a structural change, so
			// writing while iterating is allowed.
			run {
				val iterator2 = level0Locales.entries.iterator()
				while (iterator2.hasNext()) {
					val key = iterator2.next().key
					if (overrides.containsKey(key)) {
						level0Locales[key] = overrides[key]
					}
				}
			}
			// Locked on the dictionary while its processor list changes. The four fixed fields go
			// in first, so a nol_defaults key of the same name overwrites them. Entry i replaces
			// processor i or is appended: with three stored processors and a two-entry array,
			// indices 0 and 1 are replaced and index 2 stays. A failure is logged and the next
			// entry is still processed.
			synchronized(dataDictionary) {
				try {
					val dataProcessor = HashMap<String, String?>()
					dataProcessor["nol_comment"] = comment
					dataProcessor["nol_product"] = productId
					dataProcessor["nol_cadence"] = cadence
					dataProcessor["nol_url"] = url
					for ((key, value2) in level0Locales.entries) {
						dataProcessor[key] = value2
					}
					if (i < dataDictionary.processors.size) {
						dataDictionary.processors.removeAt(i)
						dataDictionary.processors.add(i, dataProcessor)
					} else {
						dataDictionary.processors.add(dataProcessor)
					}
				} catch (e: Exception) {
					dataDictionary.logger.logException(e, 'E', "Failed adding or updating data processors(%s)", comment)
				}
			}
			// The stored processor holds its own copy of these entries, so clearing does not
			// change it.
			level0Locales.clear()
		}
	}

	/**
	 * Exact, case-sensitive match against twelve fixed names; null and any other string give
	 * false.
	 */
	@JvmStatic
	public fun isIdentityKey(s: String?): Boolean = when (s) {
		"nol_hemSha256", "nol_uid2Token", "hem_sha1", "uid2", "uid2_token", "nol_hemSha1", "hem_md5",
		"nol_hemUnknown", "nol_uid2", "hem_sha256", "nol_hemMd5", "hem_unknown",
			-> true

		else -> false
	}

	@JvmStatic
	public fun mergeUid2Settings(
		params: HashMap<String, String>,
		appParams: HashMap<String, String>,
	) {
		val uid2Key = "enableUid2"
		// enableUid2 and enableHem fall back to the app value and then to "false". The char limit
		// is copied only when the app has a non-empty value, so it may stay absent.
		if (params[uid2Key].isNullOrEmpty()) {
			val e = appParams[uid2Key]
			params[uid2Key] = if (!e.isNullOrEmpty()) e else "false"
		}
		val hemKey = "enableHem"
		if (params[hemKey].isNullOrEmpty()) {
			val e = appParams[hemKey]
			params[hemKey] = if (!e.isNullOrEmpty()) e else "false"
		}
		val charLimitKey = "nol_hemUidCharLimit"
		if (params[charLimitKey].isNullOrEmpty()) {
			val e = appParams[charLimitKey]
			if (!e.isNullOrEmpty()) {
				params[charLimitKey] = e
			}
		}
	}

	@JvmStatic
	public fun mergeMaxPingRetry(
		params: HashMap<String, String>,
		appParams: HashMap<String, String>,
	) {
		val key = "nol_maxPingRetry"
		// Local value first, then the app value, then 5.
		if (params[key].isNullOrEmpty()) {
			val e = appParams[key]
			params[key] = if (!e.isNullOrEmpty()) e else "5"
		}
	}

	@JvmStatic
	public fun mergeViewabilityDefaults(
		params: HashMap<String, String>,
		appParams: HashMap<String, String>,
	) {
		// Every key below follows local, then app, then a fixed default. nol_vbFlushDelimiter
		// defaults to an empty string, so each key is present afterwards even if empty.
		val key0 = "nol_vwThreshold"
		if (params[key0].isNullOrEmpty()) {
			val e = appParams[key0]
			params[key0] = if (!e.isNullOrEmpty()) e else "5"
		}
		val key1 = "nol_auThreshold"
		if (params[key1].isNullOrEmpty()) {
			val e = appParams[key1]
			params[key1] = if (!e.isNullOrEmpty()) e else "1"
		}
		val key2 = "nol_vbFlushDelimiter"
		if (params[key2].isNullOrEmpty()) {
			val e = appParams[key2]
			params[key2] = if (!e.isNullOrEmpty()) e else ""
		}
		val viewabilityTimeoutKey = "nol_vwTimeout"
		if (params[viewabilityTimeoutKey].isNullOrEmpty()) {
			val e = appParams[viewabilityTimeoutKey]
			params[viewabilityTimeoutKey] = if (!e.isNullOrEmpty()) e else "15"
		}
		val viewabilityNAKey = "nol_viewContainerNA"
		if (params[viewabilityNAKey].isNullOrEmpty()) {
			val e = appParams[viewabilityNAKey]
			params[viewabilityNAKey] = if (!e.isNullOrEmpty()) e else "-1"
		}
		val interchangeableKey = "viewabilityTrackingTimer"
		if (params[interchangeableKey].isNullOrEmpty()) {
			val e = appParams[interchangeableKey]
			params[interchangeableKey] = if (!e.isNullOrEmpty()) e else "1"
		}
	}

	// True when both are equal, or when current is wrapped in one outer pair of
	// parentheses whose trimmed content equals the other value.
	@JvmStatic
	public fun equalsIgnoringSurroundingParentheses(current: String, other: String?): Boolean {
		if (current == other) {
			return true
		}
		if (current.isEmpty()) {
			return false
		}
		// depth counts open parentheses. The first character must be an opening one, and depth may
		// return to zero only on the last character: (a)(b) fails at index 2, and ((a) ends with
		// depth 1 and fails. Only one outer pair is removed, so (( x )) matches ( x ) but not x. A
		// null other never matches.
		var depth = 0
		for (index in current.indices) {
			val c = current[index]
			if (index == 0 && c != '(') {
				return false
			}
			if (c == '(') {
				depth++
			} else if (c == ')') {
				depth--
				if (depth == 0 && index != current.length - 1) {
					return false
				}
			}
		}
		if (depth == 0) {
			return current.substring(1, current.length - 1).trim() == other
		}
		return false
	}

	/**
	 * A non-empty collection is joined with ",\n" and wrapped in newlines. prependIndent then adds
	 * four spaces to every line, blank ones included, and "}," is appended, so [a, b] gives "
	 * \n    a,\n    b\n    },". An empty collection gives " }".
	 */
	@JvmStatic
	public fun formatCollectionBlock(collection: Collection<*>): String = if (collection.isNotEmpty()) {
		(
			collection.joinToString(
				separator = ",\n",
				prefix = "\n",
				postfix = "\n"
			)
		).prependIndent() + "},"
	} else {
		" }"
	}

	/**
	 * One of two resource ids is chosen by orientation, the first when the width is less than the
	 * height.
	 */
	@JvmStatic
	public fun Context.getViewportDimension(): Int {
		val density = resources.displayMetrics
		val value = TypedValue()
		resources.getValue(
			if (density.widthPixels < density.heightPixels) 2131165865 else 2131165864,
			value,
			true,
		)
		// A dimension is converted with the display metrics. A fraction uses the screen width as
		// both its base and its parent base. Any other type returns -2. The float result is
		// truncated toward zero by toInt.
		val dimension = when (value.type) {
			TypedValue.TYPE_DIMENSION -> value.getDimension(density)
			TypedValue.TYPE_FRACTION -> value.getFraction(
				density.widthPixels.toFloat(),
				density.widthPixels.toFloat()
			)

			else -> {
				return -2
			}
		}
		return dimension.toInt()
	}
}
