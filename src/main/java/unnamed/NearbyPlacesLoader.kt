/*
 * Finds places near one fixed coordinate using two chained AsyncTasks. NearbySearchTask downloads
 * the nearby-search JSON off the main thread, and its onPostExecute starts ParseResultsTask. That
 * task turns the text into rows through parsePlaces and appends them to the shared results list.
 * The listener then gets the whole accumulated list. Fetch and parse failures are swallowed, so
 * the listener is still called, with only the rows already collected.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mellabex.costtrack.android.R

class NearbyPlacesLoader(
    val context: Context,
    val latitude: Double,
    val longitude: Double,
    val resultListener: PlacesResultListener
) {
    /**
     * Rows accumulate across every search run by this loader and are never cleared here. A second
     * search therefore returns the first search's rows too.
     */
    val results: ArrayList<HashMap<String, String>> = ArrayList()
    val errorPrefix: String = "Incorrect URL: "
    inner class NearbySearchTask : AsyncTask<Any?, Void?, Any?>() {
        protected override fun doInBackground(vararg objects: Any?): Any {
            // The caller must pass at least two arguments, keyword then language. This indexing
            // sits outside the try, so a shorter array throws.
            val keywordNullable = (objects as Array<String?>)[0]
            var languageNullable = (objects as Array<String?>)[1]
            val keyword = keywordNullable ?: ""
            val language = languageNullable ?: "en_US"

            // The location is the raw doubles joined by a comma, e.g. 52.5 and 13.4 give
            // "location=52.5,13.4". Only the keyword is URL-encoded.
            val urlPlaces = context.getString(R.string.places_url) + "maps/api/place/nearbysearch/json?location=" +
                    latitude + "," + longitude + "&rankby=distance" + "&language=" + language +
                    "&keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&key=" + context.getString(R.string.api_key)
            var websites: String = ""

            // Any failure, including one thrown by fetch, becomes an empty string, which
            // ParseResultsTask then fails to turn into rows.
            try {
                websites = fetch(urlPlaces)
            } catch (ex: Exception) {
                websites = ""
            }
            return websites
        }

        /**
         * Reads the whole response body line by line and appends "\n" after each line, so the
         * returned text always ends with a newline when the body is not empty.
         */
        @Throws(IOException::class)
        fun fetch(input: String): String {
            val url = URL(input)
            try {
                val connection = url
                    .openConnection() as HttpURLConnection
                connection.setRequestMethod("GET")
                var stream: InputStream
                stream = connection.getInputStream()
                val reader = BufferedReader(InputStreamReader(stream))
                val builder = StringBuilder()
                var line: String? = null
                line = reader.readLine()
                while (line != null) {
                    builder.append(line + "\n")
                    line = reader.readLine()
                }
                stream.close()
                connection.disconnect()
                return builder.toString()
            } catch (e: MalformedURLException) {
                throw RuntimeException(errorPrefix + e)
            }
        }

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            // Runs on the main thread, as AsyncTask.execute requires. It passes on the raw text,
            // which may be empty.
            ParseResultsTask().execute(*arrayOf(result as String?))
        }
    }

    inner class ParseResultsTask : AsyncTask<Any?, Void?, Any?>() {
        protected override fun doInBackground(vararg objects: Any?): Any? {
            var results: ArrayList<HashMap<String, String>>? = null

            try {
                val jObject = Gson().fromJson(
                    objects[0] as String?, JsonObject::class.java
                )
                // An empty, null or malformed body, or any missing required field, throws here and
                // is caught. results then stays null.
                results = parsePlaces(jObject)
            } catch (ex: Exception) {
            }

            return results
        }

        override fun onPostExecute(result: Any?) {
            // A null result means parsing failed. No rows are added, but the listener is still
            // notified with the existing list.
            val results = result as List<HashMap<String, String>>?

            if (results != null) {
                for (result2 in results) {
                    this@NearbyPlacesLoader.results.add(result2)
                }
            }
            resultListener.onPlacesLoaded(this@NearbyPlacesLoader.results)
        }
    }

    /** One row per result of the nearby search: place_name, vicinity, lat and lng. */
    fun parsePlaces(jObject: JsonObject): ArrayList<HashMap<String, String>> {
        // Missing name or vicinity become empty strings. geometry.location with lat and lng are
        // required; if any place lacks them, the exception drops the entire batch. Numbers are
        // kept as text, e.g. 52.52 becomes "52.52".
        val rows = ArrayList<HashMap<String, String>>()
        for (element in jObject.getAsJsonArray("results")) {
            val place = element.asJsonObject
            val location = place.getAsJsonObject("geometry").getAsJsonObject("location")
            val row = HashMap<String, String>()
            row["place_name"] = place.get("name")?.asString ?: ""
            row["vicinity"] = place.get("vicinity")?.asString ?: ""
            row["lat"] = location.get("lat").asString
            row["lng"] = location.get("lng").asString
            rows.add(row)
        }
        return rows
    }
}
