/*
 * Reads a text file line by line and hands each line to a callback that can stop the reading
 * early. readLines opens the file through openReader, which logs and returns null for a missing,
 * unreadable or unopenable file. It then loops until end of file, a false from the callback, or an
 * I/O error, and closes the reader in a finally block. Failures are logged rather than thrown to
 * the caller.
 */
package com.bytedance.watson.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileLineReader
{

   
    /**
     * Return true to read the next line, or false to stop after this one.
     */
    public static interface LineCallback {
        public boolean onLine( String line );
    }
    
    public static BufferedReader openReader( File file ) {
        
        // A null file yields null silently, with no warning logged.
        if( file == null ) return null;
        
        if( !file.exists() ) {
            LogUtils.warn( "file:" + file.getName() +" not exist" );
            return null;
        }
        
        if( !file.canRead() ) {
            LogUtils.warn( "file:" + file.getName() +" can not read" );
            return null;
        }
       
        BufferedReader reader = null;
        try {
            // Uses a buffer of 10000 characters; on failure the error is logged and null is
            // returned.
            reader = new BufferedReader(new FileReader( file ), 10000);
        } catch( Exception e ) {
            LogUtils.error( Log.getStackTraceString( e ) );
        }
        
        return reader;
        
    }
    
    public static void closeReader(BufferedReader reader) {
        
        // Null is ignored and close errors are only logged, so this can run in any finally block.
        if( reader != null ) {
            try {
                reader.close();
            }catch( Exception e ) {
                LogUtils.error( Log.getStackTraceString( e ) );
            }

        }
        
    }
    
    public static void readLines( File file, LineCallback callback ) {
        
        if( file == null || callback == null ) return;
        
        
        BufferedReader reader = openReader( file );
        if( reader == null ) return;
        
        boolean proceed = true;
        
        try {
        while( proceed ) {
            
            try {
                String s = reader.readLine();
                
                if( s == null ) break; // no more lines
                
                // the callback decides whether reading goes on with the next line
                proceed = callback.onLine( s );
                
            }catch(IOException e) {
                LogUtils.error( Log.getStackTraceString( e ) );
                // Lines already delivered stay processed; the reader is still closed by the
                // finally block.
                break; // there is problem with file reading, loop will be terminated
            }
            
        }
        
        } finally {
            closeReader( reader );
        }
        
        
    }
    
    /**
     * A null path or callback returns without touching the file system.
     */
    public static void readLines(String pathToFile, LineCallback callback) {
        if( pathToFile == null || callback == null ) return;
        readLines(new File(pathToFile), callback);
    }

}
