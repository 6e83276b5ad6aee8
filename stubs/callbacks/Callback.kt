// Stand-in: Firebase's library-version extractor (LibraryVersionComponent.VersionExtractor<Context>) under the name ServiceRegistrar uses
package callbacks

typealias Callback = com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor<android.content.Context>
