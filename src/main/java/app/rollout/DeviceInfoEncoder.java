/*
 * Serializes a DeviceInfo for Firebase encoders by writing its four values under the names
 * platform, version, buildVersion and jailbroken. The encoder is a single shared INSTANCE, and the
 * field descriptors are static constants built once.
 */
package app.rollout;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DeviceInfoEncoder implements ObjectEncoder<DeviceInfo> {
  public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
  
  public static final FieldDescriptor BUILD_VERSION_DESCRIPTOR = FieldDescriptor.of("buildVersion");
  
  public static final FieldDescriptor JAILBROKEN_DESCRIPTOR = FieldDescriptor.of("jailbroken");
  
  public static final FieldDescriptor PLATFORM_DESCRIPTOR = FieldDescriptor.of("platform");
  
  public static final FieldDescriptor VERSION_DESCRIPTOR = FieldDescriptor.of("version");
  
  @Override
  public final void encode(DeviceInfo deviceInfo, ObjectEncoderContext objectEncoderContext) throws IOException {
    // Fields are read through a cast to DeviceInfoBase, so any DeviceInfo that is not a
    // DeviceInfoBase throws ClassCastException. The values are added in this order: platform,
    // version, buildVersion, jailbroken.
    objectEncoderContext.add(PLATFORM_DESCRIPTOR, ((DeviceInfoBase)deviceInfo).platform);
    objectEncoderContext.add(VERSION_DESCRIPTOR, ((DeviceInfoBase)deviceInfo).version);
    objectEncoderContext.add(BUILD_VERSION_DESCRIPTOR, ((DeviceInfoBase)deviceInfo).buildVersion);
    objectEncoderContext.add(JAILBROKEN_DESCRIPTOR, ((DeviceInfoBase)deviceInfo).jailbroken);
  }
}
