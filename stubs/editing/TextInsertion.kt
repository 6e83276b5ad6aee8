// Stand-in: Compose's CommitTextCommand under an invented name
package editing

typealias TextInsertion = androidx.compose.ui.text.input.CommitTextCommand
