/*
 * Turns Parcel data into one of 29 numbered object kinds plus a fallback kind, chosen by the
 * integer given at construction, and writes two of those kinds back out. Every createFromParcel
 * branch except the one for type 23 reads an object header to get an end offset. It then loops
 * over tagged fields until the read position reaches that end, dispatching on the low 16 bits of
 * each field header and passing ids it does not list to skipUnknownField. A field missing from the
 * parcel keeps its local variable's starting value, which becomes the built object's default. The
 * static writers use the same field ids and widths as the matching reader branches, and newArray
 * maps the same type numbers to array element classes.
 */
package parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import events.AppState;
import events.BundleHolder;
import events.Envelope;
import events.GenericEvent;
import events.MessageThread;
import events.ReplyHolder;
import events.TimeWindow;

import extras.BundleContainer;

import mapmodel.FloatOption;
import mapmodel.LabelOptions;
import mapmodel.MarkerOptions;
import mapmodel.RegionBounds;
import mapmodel.TileOptions;

import mapsupport.CallbackWrapper;

import app.trainer3.ByteBoolean;
import app.trainer3.ParcelReader;
import app.trainer3.ParcelWriter;

import service.AccountRequest;
import service.ApiFeature;
import service.ClientSettings;
import service.ClientVersion;
import service.ConnectRequest;
import service.ConnectionConfig;
import service.FeatureList;
import service.ScheduleEntry;
import service.ServiceRequest;

import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

/**
 * One creator class serves every supported kind; the type field set at construction picks the
 * branch in both createFromParcel and newArray, so one instance only ever produces a single kind.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable class this creator reads and allocates.
    public final int type;

    /**
     * No range check is made; any value outside 0 to 28, including a negative one, falls to the
     * default branches and yields GenericEvent objects and arrays.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Writes fields in id order 1 to 15 but leaves out id 9, which is the layout the type 22
     * branch of createFromParcel reads; id 9 has no case there either and would be skipped. The
     * int i is passed unchanged to the nested array and parcelable writes.
     */
    public static void writeClientSettings(ClientSettings clientSettings, Parcel parcel, int i) {
        // The position returned here must be handed to finishObjectHeader after the last field;
        // every write in between belongs to this one object.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int version = clientSettings.version;
        // Fixed-width fields are written as a header declaring 4 bytes followed by the raw int,
        // which is what readInt on id 1 of the type 22 branch consumes.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        int serviceId = clientSettings.serviceId;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(serviceId);
        int clientVersion = clientSettings.clientVersion;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        // Strings, the binder, the Bundle and the Account go through ParcelWriter helpers that
        // take the id but no explicit size, unlike the int fields written by hand.
        ParcelWriter.writeString(parcel, 4, clientSettings.packageName);
        ParcelWriter.writeIBinder(parcel, 5, clientSettings.binder);
        // Ids 6, 10 and 11 are typed arrays; the reader rebuilds id 6 with Scope.CREATOR and ids
        // 10 and 11 with ResourceInfo.CREATOR, so the element types must stay in step.
        ParcelWriter.writeTypedArray(parcel, 6, clientSettings.scopes, i);
        ParcelWriter.writeBundle(parcel, 7, clientSettings.extras);
        ParcelWriter.writeParcelable(parcel, 8, clientSettings.account, i);
        ParcelWriter.writeTypedArray(parcel, 10, clientSettings.defaultFeatures, i);
        ParcelWriter.writeTypedArray(parcel, 11, clientSettings.features, i);
        boolean requestsSignIn = clientSettings.requestsSignIn;
        // A boolean goes out as a 4-byte int, 1 for true and 0 for false, matching readBoolean on
        // id 12 and likewise on id 14.
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(requestsSignIn ? 1 : 0);
        int requestType = clientSettings.requestType;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(requestType);
        boolean fromUser = clientSettings.fromUser;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(fromUser ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, clientSettings.attributionTag);
        // Closes the object with the start saved from beginObjectHeader, so it must follow the
        // final field write.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Writes the layout the type 28 branch reads: id 2 logicalId, 3 payload, 4 origin, 5
     * timestamp, with no field at id 1. The reader parses id 3 with ReplyHolder.CREATOR, so
     * payload has to be data that creator can read back.
     */
    public static void writeEnvelope(Envelope envelope, Parcel parcel, int i) {
        String logicalId = envelope.logicalId;
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, logicalId);
        ParcelWriter.writeParcelable(parcel, 3, envelope.payload, i);
        ParcelWriter.writeString(parcel, 4, envelope.origin);
        long timestamp = envelope.timestamp;
        // The timestamp is a long, so its header declares 8 bytes rather than 4, matching readLong
        // on id 5 of the reader.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(timestamp);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override 
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // validateObjectHeader gives the offset where this object's fields end; the loop
                // below stops as soon as dataPosition is no longer below it.
                int end = ParcelReader.validateObjectHeader(parcel);
                // Starts at -1, so a parcel without id 3 yields a time of -1; the default branch,
                // which uses the same ids, starts its time at 0 instead.
                long time = -1;
                int code = 0;
                String name = null;
                // Fields may come in any order; if an id repeats, the later value replaces the
                // earlier one in the local.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as the field id, so a header of
                    // 0x00040002 gives id 2; the whole header is still passed to each ParcelReader
                    // call.
                    switch ((char) header) {
                        case 1:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            time = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            // Any id without a case here, such as 4, goes to skipUnknownField and
                            // leaves every local unchanged.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Receives the same end offset once the loop has stopped.
                ParcelReader.ensureAtEnd(parcel, end);
                return new ResourceInfo(name, code, time);
            }
            case 1: {
                // Ids 1 to 5 map to enabled, name, firstValue, secondValue and time, and the
                // ConfigInfo constructor takes them in that same order.
                int end = ParcelReader.validateObjectHeader(parcel);
                // time defaults to -1 when id 5 is absent, as in the type 0 branch; the two ints
                // default to 0.
                long time = -1;
                boolean enabled = false;
                int firstValue = 0;
                int secondValue = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            enabled = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            firstValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            secondValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            time = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConfigInfo(enabled, name, firstValue, secondValue, time);
            }
            case 2: {
                // Reads the map options into locals and then copies them into a GoogleMapOptions
                // built with argument 0; ids 1, 13 and 22 have no case and are skipped.
                int end = ParcelReader.validateObjectHeader(parcel);
                // optionalInt, text, bounds, lowerLimit, upperLimit and camera stay null when
                // their ids are missing, and that null is copied into the result.
                Integer optionalInt = null;
                String text = null;
                LatLngBounds bounds = null;
                Float lowerLimit = null;
                Float upperLimit = null;
                // Both ints default to 0 when ids 4 and 23 are absent.
                int primaryMode = 0;
                int secondaryMode = 0;
                CameraPosition camera = null;
                // Boolean options are stored as bytes; -1 means not set.
                byte flag2 = -1;
                byte flag3 = -1;
                byte flag6 = -1;
                byte flag7 = -1;
                byte flag8 = -1;
                byte flag9 = -1;
                byte flag10 = -1;
                byte flag11 = -1;
                byte flag12 = -1;
                byte flag14 = -1;
                byte flag15 = -1;
                byte flag19 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            flag2 = ParcelReader.readByte(parcel, header);
                            break;
                        case 3:
                            flag3 = ParcelReader.readByte(parcel, header);
                            break;
                        case 4:
                            primaryMode = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            // Ids 5 and 18 are nested parcelables read through the CameraPosition
                            // and LatLngBounds CREATORs, which themselves parse a full object
                            // header.
                            camera = (CameraPosition) ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case 6:
                            flag6 = ParcelReader.readByte(parcel, header);
                            break;
                        case 7:
                            flag7 = ParcelReader.readByte(parcel, header);
                            break;
                        case 8:
                            flag8 = ParcelReader.readByte(parcel, header);
                            break;
                        case 9:
                            flag9 = ParcelReader.readByte(parcel, header);
                            break;
                        case 10:
                            flag10 = ParcelReader.readByte(parcel, header);
                            break;
                        case 11:
                            flag11 = ParcelReader.readByte(parcel, header);
                            break;
                        case 12:
                            flag12 = ParcelReader.readByte(parcel, header);
                            break;
                        case 14:
                            flag14 = ParcelReader.readByte(parcel, header);
                            break;
                        case 15:
                            flag15 = ParcelReader.readByte(parcel, header);
                            break;
                        case 16:
                            // Ids 16 and 17 are read as boxed Floats, so a missing id leaves null
                            // rather than 0.0f.
                            lowerLimit = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case 17:
                            upperLimit = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case 18:
                            bounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            flag19 = ParcelReader.readByte(parcel, header);
                            break;
                        case 20:
                            // Id 20 is an optional int: a declared size of 0 means null and
                            // nothing more is read; otherwise the size is passed with the 4 bytes
                            // of an int to ensureSize before one int is read and boxed.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size != 0) {
                                ParcelReader.ensureSize(parcel, size, 4);
                                optionalInt = Integer.valueOf(parcel.readInt());
                                break;
                            } else {
                                optionalInt = null;
                                break;
                            }
                        case 21:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case 23:
                            secondaryMode = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
                // Z and k0, l0, m0, o0 and p0 are reset here, but each of them is assigned again
                // further down, so their final values come only from the locals.
                googleMapOptions.Z = -1;
                googleMapOptions.k0 = null;
                googleMapOptions.l0 = null;
                googleMapOptions.m0 = null;
                googleMapOptions.o0 = null;
                googleMapOptions.p0 = null;
                // Each flag byte, including the -1 kept for an id that never arrived, is passed to
                // ByteBoolean.toBoolean before being stored.
                googleMapOptions.X = ByteBoolean.toBoolean(flag2);
                googleMapOptions.Y = ByteBoolean.toBoolean(flag3);
                googleMapOptions.Z = primaryMode;
                googleMapOptions.a0 = camera;
                googleMapOptions.b0 = ByteBoolean.toBoolean(flag6);
                googleMapOptions.c0 = ByteBoolean.toBoolean(flag7);
                googleMapOptions.d0 = ByteBoolean.toBoolean(flag8);
                googleMapOptions.e0 = ByteBoolean.toBoolean(flag9);
                googleMapOptions.f0 = ByteBoolean.toBoolean(flag10);
                googleMapOptions.g0 = ByteBoolean.toBoolean(flag11);
                googleMapOptions.h0 = ByteBoolean.toBoolean(flag12);
                googleMapOptions.i0 = ByteBoolean.toBoolean(flag14);
                googleMapOptions.j0 = ByteBoolean.toBoolean(flag15);
                googleMapOptions.k0 = lowerLimit;
                googleMapOptions.l0 = upperLimit;
                googleMapOptions.m0 = bounds;
                googleMapOptions.n0 = ByteBoolean.toBoolean(flag19);
                googleMapOptions.o0 = optionalInt;
                googleMapOptions.p0 = text;
                googleMapOptions.q0 = secondaryMode;
                return googleMapOptions;
            }
            case 3: {
                // Reads a single Bundle at id 2; a missing id 2 builds the container with null,
                // and every other id is skipped.
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleContainer(bundle);
            }
            case 4: {
                // Scope is rebuilt from an int at id 1 and a string at id 2; the type 14 branch
                // reads the same layout into ApiFeature.
                int end = ParcelReader.validateObjectHeader(parcel);
                int version = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Scope(version, name);
            }
            case 5: {
                // Status takes statusCode, message, pendingIntent and errorDetail in id order 1 to
                // 4; the two nested objects at ids 3 and 4 are read with their own CREATOR and
                // stay null if absent.
                int end = ParcelReader.validateObjectHeader(parcel);
                ErrorDetail errorDetail = null;
                PendingIntent pendingIntent = null;
                String message = null;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            statusCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            message = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            errorDetail = (ErrorDetail) ParcelReader.createParcelable(parcel, header, ErrorDetail.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Status(statusCode, message, pendingIntent, errorDetail);
            }
            case 6: {
                // Ids 3, 4 and 5 are zoom, tilt and bearing and are passed in that order; all
                // three default to 0.0f and target to null.
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng target = null;
                float tilt = 0.0f;
                float zoom = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            target = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            zoom = ParcelReader.readFloat(parcel, header);
                            break;
                        case 4:
                            tilt = ParcelReader.readFloat(parcel, header);
                            break;
                        case 5:
                            bearing = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CameraPosition(target, zoom, tilt, bearing);
            }
            case 7: {
                // Four LatLng points at ids 2 to 5 and a LatLngBounds at id 6 go to RegionBounds
                // in id order; each is null when its id is missing.
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng first = null;
                LatLng second = null;
                LatLng third = null;
                LatLng fourth = null;
                LatLngBounds bounds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            first = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            second = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 4:
                            third = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 5:
                            fourth = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 6:
                            bounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegionBounds(first, second, third, fourth, bounds);
            }
            case 8: {
                // Reads ids 2 to 10 into locals and assigns each one to a TileOptions built with
                // its no-argument constructor, so a missing id still overwrites the object's field
                // with the local's start value, for example false for visible.
                int end = ParcelReader.validateObjectHeader(parcel);
                int strokeColor = 0;
                int fillColor = 0;
                ArrayList pattern = null;
                LatLng position = null;
                float strokeWidth = 0.0f;
                float zIndex = 0.0f;
                double radius = 0.0d;
                boolean visible = false;
                boolean clickable = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            position = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            radius = ParcelReader.readDouble(parcel, header);
                            break;
                        case 4:
                            strokeWidth = ParcelReader.readFloat(parcel, header);
                            break;
                        case 5:
                            strokeColor = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            fillColor = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case 8:
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            clickable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            // Id 10 is a typed list whose elements are rebuilt by
                            // FloatOption.CREATOR; without id 10 pattern stays null.
                            pattern = ParcelReader.createTypedList(parcel, header, FloatOption.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                TileOptions obj = new TileOptions();
                obj.position = position;
                obj.radius = radius;
                obj.strokeWidth = strokeWidth;
                obj.strokeColor = strokeColor;
                obj.fillColor = fillColor;
                obj.zIndex = zIndex;
                obj.visible = visible;
                obj.clickable = clickable;
                obj.pattern = pattern;
                return obj;
            }
            case 9: {
                // southwest comes from id 2 and northeast from id 3; either is null if its id is
                // absent.
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            southwest = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            northeast = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LatLngBounds(southwest, northeast);
            }
            case 10: {
                // Latitude is id 2 and longitude id 3; the locals are declared in the other order,
                // but the constructor receives latitude first, and a missing id gives 0.0.
                int end = ParcelReader.validateObjectHeader(parcel);
                double longitude = 0.0d;
                double latitude = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            latitude = ParcelReader.readDouble(parcel, header);
                            break;
                        case 3:
                            longitude = ParcelReader.readDouble(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LatLng(latitude, longitude);
            }
            case 11: {
                // Only id 2 is read; any other id is skipped, and a missing id 2 gives
                // LabelOptions a null text.
                int end = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LabelOptions(text);
            }
            case 12: {
                // The locals' start values become the defaults for missing ids: anchorU and
                // anchorV 0.0f, infoWindowAnchorU 0.5f, alpha 1.0f, visible false. Ids 1 and 16
                // have no case and are skipped.
                int end = ParcelReader.validateObjectHeader(parcel);
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                LatLng position = null;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                float infoWindowAnchorU = 0.5f;
                float infoWindowAnchorV = 0.0f;
                IBinder viewBinder = null;
                int displayMode = 0;
                String description = null;
                float altitude = 0.0f;
                float rotation = 0.0f;
                float alpha = 1.0f;
                float zIndex = 0.0f;
                int markerType = 0;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            position = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            title = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            snippet = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            iconBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            anchorU = ParcelReader.readFloat(parcel, header);
                            break;
                        case 7:
                            anchorV = ParcelReader.readFloat(parcel, header);
                            break;
                        case 8:
                            draggable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            flat = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            rotation = ParcelReader.readFloat(parcel, header);
                            break;
                        case 12:
                            infoWindowAnchorU = ParcelReader.readFloat(parcel, header);
                            break;
                        case 13:
                            infoWindowAnchorV = ParcelReader.readFloat(parcel, header);
                            break;
                        case 14:
                            alpha = ParcelReader.readFloat(parcel, header);
                            break;
                        case 15:
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case 17:
                            markerType = ParcelReader.readInt(parcel, header);
                            break;
                        case 18:
                            viewBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 19:
                            displayMode = ParcelReader.readInt(parcel, header);
                            break;
                        case 20:
                            description = ParcelReader.createString(parcel, header);
                            break;
                        case 21:
                            altitude = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The values set right after construction are all replaced below by the locals, so
                // a parcel without id 7 ends with anchorV 0.0f, not the 1.0f set here.
                MarkerOptions markerOptions = new MarkerOptions(0);
                markerOptions.anchorU = 0.5f;
                markerOptions.anchorV = 1.0f;
                markerOptions.visible = true;
                markerOptions.flat = false;
                markerOptions.rotation = 0.0f;
                markerOptions.infoWindowAnchorU = 0.5f;
                markerOptions.infoWindowAnchorV = 0.0f;
                markerOptions.alpha = 1.0f;
                markerOptions.markerType = 0;
                markerOptions.position = position;
                markerOptions.title = title;
                markerOptions.snippet = snippet;
                View view = null;
                // The icon is wrapped only when a binder arrived at id 5; with no binder the icon
                // is null.
                if (iconBinder == null) {
                    markerOptions.icon = null;
                } else {
                    // fromBinder adapts the raw binder to an IObjectWrapper, which is then held
                    // inside a CallbackWrapper.
                    markerOptions.icon = new CallbackWrapper(ObjectWrapper.fromBinder(iconBinder), 1);
                }
                markerOptions.anchorU = anchorU;
                markerOptions.anchorV = anchorV;
                markerOptions.draggable = draggable;
                markerOptions.visible = visible;
                markerOptions.flat = flat;
                markerOptions.rotation = rotation;
                markerOptions.infoWindowAnchorU = infoWindowAnchorU;
                markerOptions.infoWindowAnchorV = infoWindowAnchorV;
                markerOptions.alpha = alpha;
                markerOptions.zIndex = zIndex;
                markerOptions.displayMode = displayMode;
                markerOptions.markerType = markerType;
                // The null check guards unwrap; when fromBinder gives null, view keeps its null
                // start value and iconView is set to null.
                IObjectWrapper wrappedView = ObjectWrapper.fromBinder(viewBinder);
                if (wrappedView != null) {
                    // The unwrapped object is cast to View, so a binder wrapping any other type
                    // would make this cast throw ClassCastException.
                    view = (View) ObjectWrapper.unwrap(wrappedView);
                }
                markerOptions.iconView = view;
                markerOptions.description = description;
                markerOptions.altitude = altitude;
                return markerOptions;
            }
            case 13: {
                // kind is a plain int defaulting to 0, while value is a boxed Float, so a missing
                // id 3 stays null rather than becoming 0.
                int end = ParcelReader.validateObjectHeader(parcel);
                int kind = 0;
                Float value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            kind = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            value = ParcelReader.readFloatObject(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FloatOption(kind, value);
            }
            case 14: {
                // Same layout as the type 4 branch, an int at id 1 and a string at id 2, but the
                // result is an ApiFeature.
                int end = ParcelReader.validateObjectHeader(parcel);
                int version = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ApiFeature(version, name);
            }
            case 15: {
                // The constructor takes the entries list before version, the reverse of the id
                // order; entries are rebuilt by ScheduleEntry.CREATOR and stay null when id 2 is
                // absent.
                int end = ParcelReader.validateObjectHeader(parcel);
                int version = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            entries = ParcelReader.createTypedList(parcel, header, ScheduleEntry.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FeatureList(entries, version);
            }
            case 16: {
                // Nine fields at ids 1 to 9 are passed to ScheduleEntry in id order; index alone
                // starts at -1, so a missing id 9 gives -1 while any other missing number gives 0.
                int end = ParcelReader.validateObjectHeader(parcel);
                int index = -1;
                long startTime = 0;
                long endTime = 0;
                int code = 0;
                String name = null;
                String detail = null;
                int flags = 0;
                int kind = 0;
                int status = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            kind = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            status = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            startTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            endTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            detail = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            flags = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            index = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ScheduleEntry(kind, status, code, startTime, endTime, name, detail, flags, index);
            }
            case 17: {
                // AccountRequest receives version, account, mode and the sign-in account in id
                // order 1 to 4; both parcelables are null when absent.
                int end = ParcelReader.validateObjectHeader(parcel);
                int version = 0;
                int mode = 0;
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 3:
                            mode = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AccountRequest(version, account, mode, googleSignInAccount);
            }
            case 18: {
                // ServiceRequest arguments follow id order 1 to 5: version, binder, errorDetail,
                // enabled, required.
                int end = ParcelReader.validateObjectHeader(parcel);
                IBinder binder = null;
                int version = 0;
                ErrorDetail errorDetail = null;
                boolean enabled = false;
                boolean required = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            binder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            errorDetail = (ErrorDetail) ParcelReader.createParcelable(parcel, header, ErrorDetail.CREATOR);
                            break;
                        case 4:
                            enabled = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            required = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ServiceRequest(version, binder, errorDetail, enabled, required);
            }
            case 19: {
                // The constructor takes version, major, minor, enabled, required, while the ids
                // run version 1, enabled 2, required 3, major 4, minor 5; major and minor are both
                // ints, so mixing up ids 4 and 5 would still compile.
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                int version = 0;
                int major = 0;
                int minor = 0;
                boolean required = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            enabled = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            required = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            major = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            minor = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClientVersion(version, major, minor, enabled, required);
            }
            case 20: {
                // The fields go into a ConnectRequest built empty and then filled directly; id 2
                // is an array rebuilt by ResourceInfo.CREATOR and id 4 a nested ConnectionConfig.
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle extras = null;
                ConnectionConfig connectionConfig = null;
                int mode = 0;
                ResourceInfo[] features = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            extras = ParcelReader.createBundle(parcel, header);
                            break;
                        case 2:
                            features = (ResourceInfo[]) ParcelReader.createTypedArray(parcel, header, ResourceInfo.CREATOR);
                            break;
                        case 3:
                            mode = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            connectionConfig = (ConnectionConfig) ParcelReader.createParcelable(parcel, header, ConnectionConfig.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ConnectRequest connectRequest = new ConnectRequest();
                connectRequest.extras = extras;
                connectRequest.features = features;
                connectRequest.mode = mode;
                connectRequest.config = connectionConfig;
                return connectRequest;
            }
            case 21: {
                // Reads a nested ClientVersion, two booleans, an int limit and two optional int
                // arrays at ids 4 and 6.
                int end = ParcelReader.validateObjectHeader(parcel);
                int[] includedIds = null;
                int[] excludedIds = null;
                ClientVersion clientVersion = null;
                int limit = 0;
                boolean restricted = false;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            clientVersion = (ClientVersion) ParcelReader.createParcelable(parcel, header, ClientVersion.CREATOR);
                            break;
                        case 2:
                            enabled = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            restricted = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            // The field size is read and the position saved first, because
                            // createIntArray reads its own length prefix; the cursor is then moved
                            // to start plus size. The array {5, 7} takes 4 + 2 × 4 = 12 bytes, so
                            // a field starting at 100 leaves the position at 112.
                            int includedSize = ParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            // A size of 0 means no array was written, so includedIds is null
                            // rather than an empty array.
                            if (includedSize != 0) {
                                includedIds = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + includedSize);
                                break;
                            } else {
                                includedIds = null;
                                break;
                            }
                        case 5:
                            limit = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // Id 6 uses the same size-then-jump pattern as id 4, with its own
                            // saved position.
                            int excludedSize = ParcelReader.readSize(parcel, header);
                            int excludedPosition = parcel.dataPosition();
                            if (excludedSize != 0) {
                                excludedIds = parcel.createIntArray();
                                parcel.setDataPosition(excludedPosition + excludedSize);
                                break;
                            } else {
                                excludedIds = null;
                                break;
                            }
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 to 6.
                return new ConnectionConfig(clientVersion, enabled, restricted, includedIds, limit, excludedIds);
            }
            case 22: {
                // Reads the layout written by writeClientSettings; an id it does not write, such
                // as 9, falls to skipUnknownField.
                int end = ParcelReader.validateObjectHeader(parcel);
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                String packageName = null;
                IBinder binder = null;
                // Missing ids 6, 10 and 11 fall back to the shared ClientSettings.DEFAULT_SCOPES
                // and DEFAULT_FEATURES arrays rather than to null; both feature locals start from
                // that same DEFAULT_FEATURES array.
                Scope[] scopes = ClientSettings.DEFAULT_SCOPES;
                // extras starts as a fresh empty Bundle, so a parcel without id 7 still produces a
                // non-null extras.
                Bundle extras = new Bundle();
                Account account = null;
                ResourceInfo[] defaultFeatures = ClientSettings.DEFAULT_FEATURES;
                ResourceInfo[] features = defaultFeatures;
                boolean requestsSignIn = false;
                int requestType = 0;
                boolean fromUser = false;
                String attributionTag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            serviceId = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            clientVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            packageName = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            binder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            scopes = (Scope[]) ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            extras = ParcelReader.createBundle(parcel, header);
                            break;
                        case 8:
                            account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 10:
                            defaultFeatures = (ResourceInfo[]) ParcelReader.createTypedArray(parcel, header, ResourceInfo.CREATOR);
                            break;
                        case 11:
                            // Id 11 replaces features independently of id 10, so if only id 10 is
                            // present, features still refers to DEFAULT_FEATURES.
                            features = (ResourceInfo[]) ParcelReader.createTypedArray(parcel, header, ResourceInfo.CREATOR);
                            break;
                        case 12:
                            requestsSignIn = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            requestType = ParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            fromUser = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 15:
                            attributionTag = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClientSettings(version, serviceId, clientVersion, packageName, binder, scopes, extras, account, defaultFeatures, features, requestsSignIn, requestType, fromUser, attributionTag);
            }
            case 23:
                // This branch reads no object header and runs no field loop; ParcelImpl is given
                // the parcel and reads from it itself.
                return new ParcelImpl(parcel);
            case 24: {
                // TimeWindow is built as startTime, endTime, kind, while the ids are startTime 1,
                // kind 2, endTime 3; both times are longs, so swapping ids 1 and 3 would not be
                // caught by the compiler.
                int end = ParcelReader.validateObjectHeader(parcel);
                int kind = 0;
                long startTime = 0;
                long endTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            startTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            kind = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            endTime = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TimeWindow(startTime, endTime, kind);
            }
            case 25: {
                // Reads ids 2 to 12 and passes them to MessageThread in id order, even though the
                // locals are declared in another order. The three Envelope values at ids 8, 10 and
                // 12 are each read with Envelope.CREATOR, and the longs at ids 9 and 11 follow the
                // first two.
                int end = ParcelReader.validateObjectHeader(parcel);
                String threadId = null;
                long createdAt = 0;
                AppState appState = null;
                String origin = null;
                Envelope primary = null;
                boolean active = false;
                String topic = null;
                Envelope secondary = null;
                long primaryTime = 0;
                long secondaryTime = 0;
                Envelope tertiary = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            threadId = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            origin = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            appState = (AppState) ParcelReader.createParcelable(parcel, header, AppState.CREATOR);
                            break;
                        case 5:
                            createdAt = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            active = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            topic = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            primary = (Envelope) ParcelReader.createParcelable(parcel, header, Envelope.CREATOR);
                            break;
                        case 9:
                            primaryTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            secondary = (Envelope) ParcelReader.createParcelable(parcel, header, Envelope.CREATOR);
                            break;
                        case 11:
                            secondaryTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            tertiary = (Envelope) ParcelReader.createParcelable(parcel, header, Envelope.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new MessageThread(threadId, origin, appState, createdAt, active, topic, primary, primaryTime, secondary, secondaryTime, tertiary);
            }
            case 26: {
                // Same single-Bundle loop as the type 3 and 27 branches, but here the Bundle is at
                // id 1 rather than id 2.
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 27: {
                // Reads a Bundle at id 2 into a ReplyHolder; the type 28 branch reads its id 3
                // field with ReplyHolder.CREATOR.
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ReplyHolder(bundle);
            }
            case 28: {
                // Inverse of writeEnvelope: ids 2 to 5 are logicalId, a nested ReplyHolder, origin
                // and a long timestamp that defaults to 0.
                int end = ParcelReader.validateObjectHeader(parcel);
                String logicalId = null;
                ReplyHolder replyHolder = null;
                String origin = null;
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            logicalId = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            replyHolder = (ReplyHolder) ParcelReader.createParcelable(parcel, header, ReplyHolder.CREATOR);
                            break;
                        case 4:
                            origin = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Envelope(logicalId, replyHolder, origin, timestamp);
            }
            default: {
                // Any type outside 0 to 28 lands here. The ids look like those of the type 0
                // branch, but id 2 is read as a long and id 3 as an int, and time starts at 0
                // rather than -1, so the two layouts cannot be read by each other's branch.
                int end = ParcelReader.validateObjectHeader(parcel);
                long time = 0;
                String name = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            time = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // GenericEvent takes name, code, time, which are ids 1, 3 and 2, not the id order.
                return new GenericEvent(name, code, time);
            }
        }
    }

    @Override 
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new ResourceInfo[i];
            case 1:
                return new ConfigInfo[i];
            case 2:
                return new GoogleMapOptions[i];
            case 3:
                return new BundleContainer[i];
            case 4:
                return new Scope[i];
            case 5:
                return new Status[i];
            case 6:
                return new CameraPosition[i];
            case 7:
                return new RegionBounds[i];
            case 8:
                return new TileOptions[i];
            case 9:
                return new LatLngBounds[i];
            case 10:
                return new LatLng[i];
            case 11:
                return new LabelOptions[i];
            case 12:
                return new MarkerOptions[i];
            case 13:
                return new FloatOption[i];
            case 14:
                return new ApiFeature[i];
            case 15:
                return new FeatureList[i];
            case 16:
                return new ScheduleEntry[i];
            case 17:
                return new AccountRequest[i];
            case 18:
                return new ServiceRequest[i];
            case 19:
                return new ClientVersion[i];
            case 20:
                return new ConnectRequest[i];
            case 21:
                return new ConnectionConfig[i];
            case 22:
                return new ClientSettings[i];
            case 23:
                // Uses the fully qualified name of the imported ParcelImpl class; both names refer
                // to the same class, the one built in the type 23 branch.
                return new androidx.versionedparcelable.ParcelImpl[i];
            case 24:
                return new TimeWindow[i];
            case 25:
                return new MessageThread[i];
            case 26:
                return new BundleHolder[i];
            case 27:
                return new ReplyHolder[i];
            case 28:
                return new Envelope[i];
            default:
                return new GenericEvent[i];
        }
    }
}
