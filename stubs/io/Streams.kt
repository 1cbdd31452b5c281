// Stand-in for okio internals that MultiTaskLambda's copied resource and zip file-system code names
// (okio keeps them internal): each hands on to okio's public API that does the same.
package io

import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Source
import okio.openZip
import java.io.InputStream
import zip.ZipEntry

/** A source that reads ahead of upstream without consuming it. */
fun PeekSource(upstream: BufferedSource): Source = upstream.peek()

fun SourceInputStream(source: BufferedSource, flags: Int): InputStream = source.inputStream()

fun BufferedSource.skipBytes(byteCount: Int) = skip(byteCount.toLong())

/** The zip file at zipPath as a read-only file system. */
fun ArchiveFileSystem(zipPath: Path, fileSystem: FileSystem, entries: Map<Path, ZipEntry>): FileSystem =
    fileSystem.openZip(zipPath)
