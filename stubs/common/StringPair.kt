// Stand-in: Kotlin's Pair of two strings under the name the AWS profile parser uses
package common

typealias StringPair = Pair<String, String>
